/*
 * Generates RSA key pairs with certificates and keeps them in a keystore manager named with the
 * prefix AKS plus the engine identifier, apart from the AES engine's SKS store. generateKey
 * creates a bundle, stores its private key with its certificate as a one-element chain, then
 * returns the bundle. loadKey reads the pair back and builds a new certificate from it with the
 * key factory instead of returning the stored one, or returns null when no pair exists.
 */
package by.welvanix.androidkit.tools.security.crypto.engine

import android.content.Context
import common.CryptographyEngine
import common.KeyHolder
import common.KeyParameters
import common.KeystoreManager
import common.KeystoreManagerFactory
import app.auth.CertificateGenerator as RSAKeyFactory
import app.auth.CertificateBundle as RSAKeyPairHolder
import common.RSAKeyParameters

internal class RSACryptographyEngine(
    context: Context,
    engineIdentifier: String
) : CryptographyEngine(engineIdentifier) {
    private val keyParams: RSAKeyParameters = RSAKeyParameters()

    /**
     * Lazy, so the manager is created only on first access.
     */
    private val keystoreManager: KeystoreManager by lazy {
        KeystoreManagerFactory().create(context, "AKS" + engineIdentifier)
    }

    private val keyFactory: RSAKeyFactory = RSAKeyFactory()

    override fun generateKey(alias: String): KeyHolder =
        createKeyPairHolder().also {
            storeKeyPair(alias, it)
        }

    override fun resetKeystore() {
        with(keystoreManager) {
            deleteAll()
            save()
        }
    }

    override fun loadKey(alias: String): KeyHolder? =
        with(keystoreManager.getKeyPair(alias.storageAlias())) {
            if (this == null) {
                null
            } else {
                val certificate = keyFactory.createCertificate(this)
                RSAKeyPairHolder(this, certificate)
            }
        }

    override fun getKeyParameters(): KeyParameters = keyParams

    private fun createKeyPairHolder(): RSAKeyPairHolder = keyFactory.generateBundle()

    fun storeKeyPair(
        alias: String,
        keyPairHolder: RSAKeyPairHolder
    ) {
        with(keystoreManager) {
            setPrivateKey(alias.storageAlias(), keyPairHolder.keyPair.private, listOf(keyPairHolder.certificate))
            save()
        }
    }
}
