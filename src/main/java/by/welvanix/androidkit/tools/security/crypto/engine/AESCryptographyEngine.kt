/*
 * Generates AES secret keys and keeps them in a keystore manager named with the prefix SKS plus
 * the engine identifier. generateKey builds a holder with the key factory and stores it under the
 * alias before returning it. loadKey reads the secret key back under the same storage alias and
 * wraps it, or returns null when none is stored. Each write, reset included, is followed by save.
 */
package by.welvanix.androidkit.tools.security.crypto.engine

import android.content.Context
import common.AESKeyFactory
import common.AESKeyHolder
import common.AESKeyParameters
import common.CryptographyEngine
import common.KeyHolder
import common.KeyParameters
import common.KeystoreManager
import common.KeystoreManagerFactory

internal class AESCryptographyEngine (
    context: Context,
    engineIdentifier: String
) : CryptographyEngine(engineIdentifier){

    private val keyParams: AESKeyParameters = AESKeyParameters()

    /**
     * Lazy, so the manager is created only on first access, not when the engine is built.
     */
    private val keystoreManager: KeystoreManager by lazy {
        KeystoreManagerFactory().create(context, "SKS" + engineIdentifier)
    }

    private val keyFactory: AESKeyFactory = AESKeyFactory()

    override fun resetKeystore() {
        with(keystoreManager) {
            deleteAll()
            save()
        }
    }

    override fun generateKey(alias: String): AESKeyHolder =
        createKeyHolder().also { storeKey(alias, it) }

    override fun loadKey(alias: String): KeyHolder? =
        with(keystoreManager.getSecretKey(alias.storageAlias())) {
            if (this == null) {
                null
            } else {
                AESKeyHolder(this)
            }
        }

    override fun getKeyParameters(): KeyParameters = keyParams

    private fun createKeyHolder(): AESKeyHolder =
        keyFactory.create()

    fun storeKey(
        alias: String,
        keys: AESKeyHolder
    ) {
        with(keystoreManager) {
            setSecretKey(alias.storageAlias(), keys.key())
            save()
        }
    }
}
