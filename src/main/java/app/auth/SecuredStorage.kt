package app.auth

/**
 * Encrypted key-value storage: values are kept under an alias, unset ones read as null.
 */
interface SecuredStorage {
    fun getInt(alias: String): Int?

    fun getString(alias: String): String?

    fun putInt(alias: String, value: Int)

    fun putString(alias: String, value: String)

    fun removeAll()

    fun removeValue(alias: String)
}
