package app.auth

import java.security.MessageDigest

/**
 * Turns a secret (password, access code, smart code) into the form that is stored or sent instead of
 * the secret itself: the lower-case hex SHA-256 digest of the secret followed by the salt, if any.
 */
object PinProtector {

    @JvmStatic
    fun protect(secret: String): String = protect(secret, null)

    @JvmStatic
    fun protect(secret: String, salt: String?): String {
        val digest = MessageDigest.getInstance("SHA-256")
            .digest((secret + (salt ?: "")).toByteArray(Charsets.UTF_8))
        val hex = StringBuilder(digest.size * 2)
        for (byte in digest) {
            hex.append(String.format("%02x", byte.toInt() and 0xff))
        }
        return hex.toString()
    }
}
