package by.welvanix.user.access

/**
 * Идентификаторы режимов регистрации
 */
enum class AccessProvidingMode {
    /** Регистрация */
    REGISTRATION,
    /** Восстановление доступа */
    RESTORE_ACCESS
}
