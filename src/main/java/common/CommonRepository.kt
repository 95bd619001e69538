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

    /** The flow's config for the SDK's session of this access token. */
    suspend fun getConfig(flowName: String, accessToken: String): AppConfig

    suspend fun setState(state: SdkState)

    /** The SDK's texts the service gives in the language, by resource name. */
    suspend fun getStringResources(language: String): Map<String, Any>
}
