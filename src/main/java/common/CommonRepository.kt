package common

import com.ixrevan.sns.core.data.model.AppConfig
import com.ixrevan.sns.core.data.model.Applicant
import java.util.Locale

/**
 * The verification service's applicants, and the flow's events passed on to the host.
 */
interface CommonRepository {
    suspend fun sendEvent(event: ApplicantEvent)

    suspend fun getApplicant(applicantId: String, force: Boolean = false): Applicant

    fun getLocale(): Locale

    suspend fun updateLanguage(applicantId: String, language: String)

    suspend fun getConfig(flowName: String): AppConfig
}
