package app.auth

/**
 * [SaltProvider] that keeps one salt per installation: the salt held in [tokenStorage], or, when none
 * is held yet, a new one from [saltGenerator], which is stored for later calls.
 */
class DefaultSaltProvider(
    private val saltGenerator: SaltGenerator,
    private val tokenStorage: TokenStorage
) : SaltProvider {

    @Synchronized
    override fun getSalt(): String {
        val saved = tokenStorage.getSalt()
        if (!saved.isNullOrEmpty()) {
            return saved
        }
        val salt = saltGenerator.generate()
        tokenStorage.setSalt(salt)
        return salt
    }
}
