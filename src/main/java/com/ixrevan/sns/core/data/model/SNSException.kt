package com.ixrevan.sns.core.data.model

/**
 * An error of the verification service; Api carries the HTTP code of the answer.
 */
open class SNSException(message: String?) : Exception(message) {
    class Api(val code: Int, message: String?) : SNSException(message)
}

/** The service knows no such applicant. */
class SNSApplicantNotFoundException(message: String? = null) : Exception(message)

/** The SDK's settings are faulty: their faults (errors()). */
class SNSInvalidParametersException(private val errors: List<String>) : Exception(errors.joinToString()) {
    fun errors() = errors
}
