package app.auth

import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts a password for the login request with a key taken from the login's salt: AES/CBC with
 * PKCS5 padding, the key being the first 16 bytes of SHA-256(salt) and the IV the last 16, and the
 * result Base64-coded.
 */
class PasswordEncryptor(private val base64Coder: Base64Coder) {

    fun encrypt(password: String, salt: String): String {
        val keyMaterial = MessageDigest.getInstance("SHA-256").digest(salt.toByteArray(Charsets.UTF_8))
        val key = SecretKeySpec(keyMaterial.copyOfRange(0, 16), "AES")
        val iv = IvParameterSpec(keyMaterial.copyOfRange(16, 32))
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, iv)
        return base64Coder.encode(cipher.doFinal(password.toByteArray(Charsets.UTF_8)))
    }
}
