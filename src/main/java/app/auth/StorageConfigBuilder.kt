package app.auth

import android.content.Context
import by.welvanix.androidkit.tools.security.crypto.core.CryptographyAlgorithm
import by.welvanix.androidkit.tools.security.storage.StorageType

class StorageConfigBuilder {

    private var storageName = "DataStorage"
    private var storageType = StorageType.SHARED_PREFERENCES
    /**
     * Empty by default; a database storage fails to build until a secret is set.
     */
    private var secret = charArrayOf()
    private var algorithm = CryptographyAlgorithm.RSA

    /**
     * Method for building secured storage for saving
     * @param context Context which needs to used DataStorage.
     */
    fun build(context: Context): SecuredStorage {
        // Checked before anything is created. Shared preferences never use the secret.
        if (storageType == StorageType.DATABASE && secret.isEmpty()) {
            throw IllegalStateException("Need to set a secret for the storage type $storageType")
        }
        // Exhaustive over StorageType; adding a type makes this when stop compiling until it is
        // handled.
        return when (storageType) {
            StorageType.DATABASE -> DatabaseStorage(context, storageName, secret, algorithm)
            StorageType.SHARED_PREFERENCES -> KeystorePreferences(context, storageName, algorithm)
        }
    }

    /**
     * Sets the cryptography algorithm used by the storage.
     */
    fun setAlgorithm(cryptographyAlgorithm: CryptographyAlgorithm): StorageConfigBuilder {
        this.algorithm = cryptographyAlgorithm
        return this
    }

    /**
     * Sets the name of the storage.
     */
    fun setStorageName(storageName: String): StorageConfigBuilder {
        this.storageName = storageName
        return this
    }

    /**
     * @param storageType select storage type selector. Dy default will use SHARED_PREFERENCES.
     */
    fun setStorageType(storageType: StorageType): StorageConfigBuilder {
        this.storageType = storageType
        return this
    }

    /**
     * Sets the secret used by the database storage.
     */
    fun setSecret(secret: CharArray): StorageConfigBuilder {
        this.secret = secret
        return this
    }

}
