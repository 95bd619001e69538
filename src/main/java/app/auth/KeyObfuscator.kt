package app.auth

import java.security.MessageDigest

/**
 * Obfuscates the keys of the secured preferences: a key is stored under the hex of its SHA-256,
 * so the same key always finds its entry and the key name can't be read from the file.
 */
object KeyObfuscator {

    fun obfuscate(key: String): String =
        MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
