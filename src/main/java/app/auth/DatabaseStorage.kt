package app.auth

import android.content.Context
import by.welvanix.androidkit.tools.security.crypto.core.CryptographyAlgorithm
import by.welvanix.androidkit.tools.security.storage.db.EncryptedDatabase
import common.EncryptedEntry

/**
 * Secured storage in the encrypted database (opened with the secret, which is wiped once used);
 * an int is kept as its decimal text. Room refuses its calls on the main thread.
 */
class DatabaseStorage(
    context: Context,
    storageName: String,
    secret: CharArray,
    cryptographyAlgorithm: CryptographyAlgorithm
) : BaseStorage(context, storageName, cryptographyAlgorithm) {

    private val dao = EncryptedDatabase.getOrCreate(context, storageName, secret)!!.getDao()

    override fun getInt(alias: String): Int? = getString(alias)?.toInt()

    override fun getString(alias: String): String? = dao.find(alias)?.value

    override fun putInt(alias: String, value: Int) = putString(alias, value.toString())

    override fun putString(alias: String, value: String) = dao.put(EncryptedEntry(alias, value))

    override fun remove(key: String) = dao.delete(key)

    override fun clear() = dao.deleteAll()
}
