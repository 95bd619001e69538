/*
 * Contract for storing and reading a nullable token, client secret, token type and salt, plus a
 * clear operation.
 */
package app.auth

interface TokenStorage {
    fun getToken(): String?

    fun getClientSecret(): String?

    fun getTokenType(): String?

    fun getSalt(): String?

    fun setToken(token: String?)

    fun setClientSecret(clientSecret: String?)

    fun setTokenType(tokenType: String?)

    fun setSalt(salt: String?)

    fun clear()
}
