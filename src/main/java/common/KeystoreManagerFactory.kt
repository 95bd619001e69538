package common

import android.content.Context
import by.welvanix.androidkit.tools.security.keystore.KeystoreManagerException
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore

/**
 * Opens the named keystore file in the app's private files directory, or starts an empty one
 * when the file does not exist yet.
 */
class KeystoreManagerFactory {

    @Throws(KeystoreManagerException::class)
    fun create(context: Context, name: String): KeystoreManager {
        val file = File(context.filesDir, name)
        try {
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            if (file.exists()) {
                file.inputStream().use { keyStore.load(it, CharArray(0)) }
            } else {
                keyStore.load(null, null)
            }
            return KeystoreManager(file, keyStore)
        } catch (e: IOException) {
            throw KeystoreManagerException("Cannot open keystore $name", e)
        } catch (e: GeneralSecurityException) {
            throw KeystoreManagerException("Cannot open keystore $name", e)
        }
    }
}
