package common

import by.welvanix.androidkit.tools.security.keystore.KeystoreManagerException
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyPair
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.Certificate
import javax.crypto.SecretKey

/**
 * A keystore file in the app's private storage holding secret keys and private keys with their
 * certificate chains. Changes stay in memory until save() writes the file.
 */
class KeystoreManager(private val file: File, private val keyStore: KeyStore) {

    private val password = CharArray(0)
    private val protection = KeyStore.PasswordProtection(password)

    /** Returns the secret key stored under the alias, or null when there is none. */
    fun getSecretKey(alias: String): SecretKey? =
        (keyStore.getEntry(alias, protection) as? KeyStore.SecretKeyEntry)?.secretKey

    fun setSecretKey(alias: String, key: SecretKey) {
        keyStore.setEntry(alias, KeyStore.SecretKeyEntry(key), protection)
    }

    /**
     * Returns the pair of the private key stored under the alias and the public key of its
     * certificate, or null when there is none.
     */
    fun getKeyPair(alias: String): KeyPair? {
        val entry = keyStore.getEntry(alias, protection) as? KeyStore.PrivateKeyEntry ?: return null
        return KeyPair(entry.certificate.publicKey, entry.privateKey)
    }

    fun setPrivateKey(alias: String, key: PrivateKey, certificates: List<Certificate>) {
        keyStore.setKeyEntry(alias, key, password, certificates.toTypedArray())
    }

    fun deleteAll() {
        for (alias in keyStore.aliases().toList()) {
            keyStore.deleteEntry(alias)
        }
    }

    /** Writes the keystore to its file. */
    @Throws(KeystoreManagerException::class)
    fun save() {
        try {
            file.outputStream().use { keyStore.store(it, password) }
        } catch (e: IOException) {
            throw KeystoreManagerException("Cannot save keystore " + file.name, e)
        } catch (e: GeneralSecurityException) {
            throw KeystoreManagerException("Cannot save keystore " + file.name, e)
        }
    }
}
