package app.auth

import android.content.Context
import by.welvanix.androidkit.tools.security.crypto.core.CryptographyAlgorithm
import by.welvanix.androidkit.tools.security.keystore.SecuredKeystoreManager

/**
 * Base of the secured storages: each keeps its keys in a keystore of its own, named after the
 * storage, made with the given algorithm.
 */
abstract class BaseStorage(
    context: Context,
    storageName: String,
    cryptographyAlgorithm: CryptographyAlgorithm
) : SecuredStorage {

    private val keystoreManager = SecuredKeystoreManager(context, storageName, cryptographyAlgorithm)

    fun keystoreManager(): SecuredKeystoreManager = keystoreManager

    abstract fun remove(key: String)

    abstract fun clear()

    override fun removeValue(alias: String) = remove(alias)

    override fun removeAll() = clear()
}
