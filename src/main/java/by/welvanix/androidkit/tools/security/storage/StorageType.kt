package by.welvanix.androidkit.tools.security.storage

/**
 * Тип хранилища.
 */
enum class StorageType {
    /**
     * База данных Room SQLLite
     */
    DATABASE,
    /**
     * Значения хранятся в SharedPreferences
     */
    SHARED_PREFERENCES
}
