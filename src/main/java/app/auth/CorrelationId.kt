package app.auth

/**
 * Marks the log entries of one SDK run.
 */
class CorrelationId(val token: String)
