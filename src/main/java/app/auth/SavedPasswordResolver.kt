package app.auth

/**
 * Decides whether saved credentials can be used for an automatic login.
 */
object SavedPasswordResolver {

    /**
     * Returns the action [factory] builds for the credentials, or null when the login or the
     * password is blank, so no login is attempted with incomplete credentials.
     */
    @JvmStatic
    fun resolve(
        login: String?,
        password: String?,
        factory: (String, String) -> () -> Unit
    ): (() -> Unit)? {
        if (login.isNullOrBlank() || password.isNullOrBlank()) {
            return null
        }
        return factory(login, password)
    }
}
