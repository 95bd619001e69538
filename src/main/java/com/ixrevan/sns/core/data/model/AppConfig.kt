package com.ixrevan.sns.core.data.model

/**
 * The SDK's settings the service gives for the flow: whether documents are read by the doc reader, and the applicant
 * the access token is for (applicantIdOrEmpty(): empty when it names none).
 */
class AppConfig(val isDocReaderEnabled: Boolean, val applicantId: String?) {
    fun applicantIdOrEmpty(): String = applicantId.orEmpty()
}
