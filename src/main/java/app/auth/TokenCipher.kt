/*
 * Wraps file streams in AES cipher streams whose key and IV both come from the device token.
 * Encryption and decryption derive the same key and IV on each call. Data written through
 * createEncryptingStream therefore reads back through createDecryptingStream as long as the device
 * token stays the same.
 */
package app.auth

import by.welvanix.androidkit.tools.security.crypto.NativeDeviceTokenFactory
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object TokenCipher {
    fun createDecryptingStream(inputStream: FileInputStream): CipherInputStream {
        val cipher = AesCipher.createCipher()
        val key = getKeyFromDeviceToken()
        val iv = getIvFromDeviceToken()
        cipher.init(Cipher.DECRYPT_MODE,
                SecretKeySpec(key, 0, key.size, "AES"),
                IvParameterSpec(iv))
        return CipherInputStream(inputStream, cipher)
    }

    fun createEncryptingStream(outputStream: FileOutputStream): CipherOutputStream {
        val cipher = AesCipher.createCipher()
        val key = getKeyFromDeviceToken()
        val iv = getIvFromDeviceToken()
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeySpec(key, 0, key.size, "AES"),
                IvParameterSpec(iv))
        return CipherOutputStream(outputStream, cipher)
    }

    /**
     * The IV is the last 16 elements of the token and the key is the first 16. With a 32-element
     * token the two do not overlap, but with a shorter token they share elements.
     */
    fun getIvFromDeviceToken(): ByteArray {
        val deviceToken = NativeDeviceTokenFactory().deviceToken
        return deviceToken.takeLast(16).toByteArray()
    }

    fun getKeyFromDeviceToken(): ByteArray {
        val deviceToken = NativeDeviceTokenFactory().deviceToken
        return deviceToken.take(16).toByteArray()
    }
}
