package app.auth

import by.welvanix.androidkit.tools.security.keystore.KeystoreManagerException
import java.security.KeyPair
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.UnrecoverableEntryException
import java.security.cert.Certificate
import javax.crypto.SecretKey

/**
 * A storage for key pairs and secret keys.
 */
interface KeyStorage {

    /**
     * Returns null when the alias has no key pair.
     */
    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class)
    fun getKeyPair(keyAlias: String): KeyPair?

    @Throws(KeyStoreException::class)
    fun storePrivateKey(keyAlias: String, privateKey: PrivateKey, certificates: List<Certificate>)

    /**
     * Call this before the other methods.
     */
    @Throws(KeystoreManagerException::class)
    fun initialize()

    /**
     * @return A secret key that has been stored by [storeSecretKey].
     */
    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class)
    fun getSecretKey(keyAlias: String): SecretKey?

    /**
     * Store a secret key.
     */
    @Throws(KeyStoreException::class)
    fun storeSecretKey(keyAlias: String, secretKey: SecretKey)

    /**
     * Deletes all key pairs and secret keys stored.
     */
    @Throws(KeyStoreException::class)
    fun deleteAll()
}
