/*
 * Encrypts and decrypts with AES in CBC mode with PKCS7 padding. encrypt writes the cipher text
 * followed by the IV that the cipher produced. decrypt cuts the last 16 bytes off as that IV and
 * passes it back when initializing the cipher.
 */
package app.auth

import java.security.Key
import kotlin.Pair
import java.security.Security
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import org.spongycastle.jce.provider.BouncyCastleProvider

class AesCipher : SymmetricCipher {

    init {
        // Registers the SpongyCastle provider, which createCipher asks for by the name SC whenever
        // the default provider is not used.
        Security.addProvider(BouncyCastleProvider())
    }

    override fun encrypt(data: ByteArray, encryptionKey: Key): ByteArray {
        val cipher = createCipher()
        // With no IV supplied in encrypt mode, the cipher generates one, which cipher.iv then
        // returns.
        cipher.init(Cipher.ENCRYPT_MODE, encryptionKey)
        // Cipher text followed by the IV
        return byteArrayOf(*cipher.doFinal(data), *cipher.iv)
    }

    override fun decrypt(encryptedData: ByteArray, decryptionKey: Key): ByteArray {
        val (cipherText, initializationVector) = splitIvAndCipherText(encryptedData)

        val cipher = createCipher()
        cipher.init(Cipher.DECRYPT_MODE, decryptionKey, IvParameterSpec(initializationVector))

        return cipher.doFinal(cipherText)
    }

    // The last 16 bytes hold the IV
    fun splitIvAndCipherText(data: ByteArray): Pair<ByteArray, ByteArray> {
        // For 48 bytes of input, indices 0..31 become the cipher text and 32..47 the IV. With
        // fewer than 16 bytes, the IV range starts below zero and slice throws.
        val encodedCipherText = data.slice(0..data.size - 16 - 1).toByteArray()
        val initializationVector = data.slice(data.size - 16..data.size - 1).toByteArray()

        return encodedCipherText to initializationVector
    }

    companion object {

        private const val CIPHER_TYPE = "AES/CBC/PKCS7Padding"

        fun createCipher(): Cipher =
            if (shouldUseDefaultCryptoProvider()) {
                Cipher.getInstance(CIPHER_TYPE)
            } else {
                Cipher.getInstance(CIPHER_TYPE, "SC")
            }

    }
}
