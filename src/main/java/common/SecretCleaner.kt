package common

/**
 * Wipes secrets held in arrays once they are no longer needed.
 */
object SecretCleaner {

    /** Overwrites every character of the secret with zero. */
    @JvmStatic
    fun clear(secret: CharArray) {
        secret.fill('\u0000')
    }
}
