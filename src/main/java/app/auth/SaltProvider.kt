package app.auth

/**
 * Gives the salt to protect secrets with.
 */
interface SaltProvider {

    fun getSalt(): String
}
