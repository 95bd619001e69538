package app.auth

/**
 * Makes a new random salt.
 */
interface SaltGenerator {

    fun generate(): String
}
