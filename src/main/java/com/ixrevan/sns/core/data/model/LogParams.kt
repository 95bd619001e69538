package com.ixrevan.sns.core.data.model

/**
 * One entry of the service log.
 */
class LogParams(
    val applicantId: String?,
    val location: String?,
    val userAgent: String?,
    val fileName: String?,
    val correlationId: String?,
    val message: String?,
    val tag: String?,
    val stackTrace: String?
)
