package app.auth

/**
 * A saved login and password pair.
 */
data class Credentials(val login: String, val password: String)
