package common

/**
 * Base of the cryptography engines: makes, stores and loads keys under aliases in the engine's own
 * keystore, named after the engine identifier.
 */
abstract class CryptographyEngine(protected val engineIdentifier: String) {

    /** Deletes every key of this engine. */
    abstract fun resetKeystore()

    /** Makes a new key, stores it under the alias (replacing one stored before) and returns it. */
    abstract fun generateKey(alias: String): KeyHolder

    /** Returns the key stored under the alias, or null when there is none. */
    abstract fun loadKey(alias: String): KeyHolder?

    abstract fun getKeyParameters(): KeyParameters

    /** The keystore alias of a key alias: the alias in the namespace of this engine. */
    protected fun String.storageAlias(): String = "$engineIdentifier.$this"
}
