package by.welvanix.androidkit.tools.security.keystore

import android.content.Context
import app.auth.AesCipher
import by.welvanix.androidkit.tools.security.crypto.core.CryptographyAlgorithm
import by.welvanix.androidkit.tools.security.crypto.engine.AESCryptographyEngine
import by.welvanix.androidkit.tools.security.crypto.engine.RSACryptographyEngine
import common.CryptographyEngine
import common.KeyHolder
import java.security.Key
import javax.crypto.Cipher

/**
 * Keys of a secured storage, kept by the engine of its algorithm under the storage's name, and the
 * cipher of that algorithm: RSA (PKCS#1 padding, so at most 245 bytes a value) or AES.
 */
class SecuredKeystoreManager(
    context: Context,
    storageName: String,
    private val algorithm: CryptographyAlgorithm
) {
    private val engine: CryptographyEngine = when (algorithm) {
        CryptographyAlgorithm.RSA -> RSACryptographyEngine(context, storageName)
        CryptographyAlgorithm.AES -> AESCryptographyEngine(context, storageName)
    }

    /** Returns null when no key is stored under the alias. */
    fun findKeyPair(alias: String): KeyHolder? = engine.loadKey(alias)

    fun createKeyPair(alias: String): KeyHolder = engine.generateKey(alias)

    fun encrypt(data: ByteArray, key: Key): ByteArray = when (algorithm) {
        CryptographyAlgorithm.RSA -> rsaCipher(Cipher.ENCRYPT_MODE, key).doFinal(data)
        CryptographyAlgorithm.AES -> AesCipher().encrypt(data, key)
    }

    fun decrypt(data: ByteArray, key: Key): ByteArray = when (algorithm) {
        CryptographyAlgorithm.RSA -> rsaCipher(Cipher.DECRYPT_MODE, key).doFinal(data)
        CryptographyAlgorithm.AES -> AesCipher().decrypt(data, key)
    }

    /** Deletes every key of the storage. */
    fun clear() = engine.resetKeystore()

    private fun rsaCipher(mode: Int, key: Key): Cipher =
        Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(mode, key) }
}
