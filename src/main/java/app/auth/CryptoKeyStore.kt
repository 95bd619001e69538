/*
 * Declares key-store operations: obtaining a key pair provider for a given string, deleting stored
 * keys, and encrypting or decrypting byte arrays with a supplied key. The @Throws lists expose the
 * checked exceptions to Java callers, who must handle them; Kotlin callers are not forced to.
 */
package app.auth

import by.welvanix.androidkit.tools.security.keystore.KeystoreManagerException

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Key
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

import org.spongycastle.operator.OperatorCreationException

interface CryptoKeyStore {
    /**
     * Loading may fail with key-store, I/O, certificate or operator-creation errors, or with
     * KeystoreManagerException; a null result is allowed.
     */
    @Throws(
        KeystoreManagerException::class, IOException::class, KeyStoreException::class,
        NoSuchAlgorithmException::class, CertificateException::class, OperatorCreationException::class
    )
    fun loadKeyStoreManager(s: String): KeyPairProvider?

    @Throws(
        IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class,
        UnrecoverableEntryException::class, CertificateException::class, OperatorCreationException::class
    )
    /**
     * Unlike loadKeyStoreManager, it declares UnrecoverableEntryException instead of
     * KeystoreManagerException.
     */
    fun loadKeyStoreManagerUnrecoverable(s: String): KeyPairProvider?

    @Throws(KeystoreManagerException::class, KeyStoreException::class)
    fun deleteKeys()

    /**
     * Encrypt and decrypt declare the same cipher-related exceptions and take nullable data and
     * key.
     */
    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        NoSuchProviderException::class, BadPaddingException::class, IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(bArr: ByteArray?, key: Key?): ByteArray?

    @Throws(
        InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class,
        NoSuchProviderException::class, BadPaddingException::class, IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun decrypt(bArr: ByteArray?, key: Key?): ByteArray?
}
