package com.ixrevan.sns.core.data.model

/**
 * Severity of a log entry sent from the verification screens.
 */
enum class LogType {
    Error,
    Warn
}
