/*
 * Requests go through one Retrofit instance created on first use from the app's connection
 * parameters, and both service interfaces are created lazily from it. Most answers reach the SDK's
 * model types through a Gson round trip: the raw response is written to a JSON tree and read back
 * as Applicant, AppConfig or RemoteIdDoc. Applicant data and images travel as plain maps, with
 * images as Base64 text. Events and SDK state changes are only logged, never sent.
 */
package app.auth

import android.content.Context
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.AppConfig
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.IdentityType
import com.ixrevan.sns.core.data.source.applicant.remote.ApplicantService
import com.ixrevan.sns.core.data.source.common.remote.CommonService
import common.ApplicantEvent
import common.CommonRepository
import common.SdkState
import common.StatusRepository
import kotlinx.coroutines.flow.flow
import okhttp3.HttpUrl
import retrofit2.Retrofit
import java.io.File
import java.util.Base64
import java.util.Locale

/**
 * The verification service (on the host's server, path /sns/; the SDK's texts at the server's root): its access tokens,
 * its applicants, their documents, images and personal data; the flow's events and the SDK's state go to the log.
 */
class SnsRepository(private val context: Context) : CommonRepository, StatusRepository, ApplicantRepository {

    val retrofit: Retrofit by lazy {
        val parameters = ConnectionParametersProvider(context).getConnectionParameters()
        Retrofit.Builder()
            .baseUrl(HttpUrl.get(parameters.url!!).resolve("/sns/")!!)
            .client(ApiFactory.createClient(parameters, null))
            .addConverterFactory(JsonConverterFactory(ApiFactory.gson))
            .build()
    }

    private val common by lazy { retrofit.create(CommonService::class.java) }
    val applicants: ApplicantService by lazy { retrofit.create(ApplicantService::class.java) }

    override suspend fun sendEvent(event: ApplicantEvent) = Logger.log("verification event %s", event)

    /**
     * The answer is mapped onto Applicant by its JSON field names.
     */
    override suspend fun getApplicant(applicantId: String, force: Boolean): Applicant =
        ApiFactory.gson.fromJson(ApiFactory.gson.toJsonTree(common.getApplicantById(applicantId)), Applicant::class.java)

    override fun getLocale(): Locale = SNSMobileSDK.locale

    override suspend fun updateLanguage(applicantId: String, language: String) {
        common.setApplicantLanguage(ApplicantLanguageRequest(applicantId, language))
    }

    /**
     * Uses the access token of the SDK's current session.
     */
    override suspend fun getConfig(flowName: String): AppConfig = getConfig(flowName, SNSMobileSDK.session.accessToken)

    /**
     * The language sent is the SDK locale's language code.
     */
    override suspend fun getConfig(flowName: String, accessToken: String): AppConfig =
        ApiFactory.gson.fromJson(ApiFactory.gson.toJsonTree(common.getConfig(flowName, getLocale().language, accessToken)), AppConfig::class.java)

    override suspend fun setState(state: SdkState) = Logger.log("verification state %s", state)

    /**
     * A null answer becomes an empty map.
     */
    override suspend fun getStringResources(language: String): Map<String, Any> = common.getStringResources(language).orEmpty()

    /** An access token of the service for the applicant's user, valid for ttl seconds. */
    suspend fun getAccessToken(applicantId: String, userId: String, ttl: Int): String =
        ApiFactory.gson.toJsonTree(common.getAccessToken(applicantId, userId, ttl)).asJsonObject.get("token").asString

    override suspend fun getDocuments(applicantId: String, force: Boolean) = applicants.getDocuments(applicantId)

    override suspend fun setPending(applicantId: String) = applicants.setPending(applicantId)

    /**
     * Emits the review status name once, from a forced fetch, and then completes; a missing status
     * emits null.
     */
    override fun observeApplicantState(applicantId: String) = flow { emit(getApplicant(applicantId, true).reviewStatus?.name) }

    override suspend fun postApplicantData(applicantId: String, fields: Map<String, Any?>, unsetFields: List<String>?) {
        // The fields and the names to clear are sent as one body under "fields" and "unsetFields".
        applicants.postApplicantData(applicantId, mapOf("fields" to fields, "unsetFields" to unsetFields))
    }

    override suspend fun postApplicantInfo(applicantId: String, email: String?, customFields: List<CustomField>, unsetFields: List<String>?) =
        applicants.patchApplicant(applicantId, mapOf("email" to email, "customFields" to customFields, "unsetFields" to unsetFields))

    override suspend fun getDocuments(applicantId: String) = applicants.getDocuments(applicantId)

    override suspend fun deleteImage(inspectionId: String, imageId: String) {
        applicants.deleteImage(inspectionId, imageId)
    }

    override suspend fun uploadDocument(applicantId: String, country: String?, file: File, type: String, side: IdentitySide?) {
        // The whole file is read into memory and Base64-encoded; the side, when given, is sent by
        // its enum name.
        applicants.uploadImage(applicantId, mapOf("idDocType" to type, "country" to country, "idDocSubType" to side?.name,
            "content" to Base64.getEncoder().encodeToString(file.readBytes())))
    }

    override suspend fun uploadDocument(applicantId: String, country: String, file: File, identityType: IdentityType, side: IdentitySide?,
                                        first: Boolean?, documentName: String): RemoteIdDoc {
        // Unlike the overload above, this one sends documentName as the document type and adds the
        // identity type and the first flag. It reads the answer back as a RemoteIdDoc.
        val answer = applicants.uploadImage(applicantId, mapOf("idDocType" to documentName, "identityType" to identityType,
            "country" to country, "idDocSubType" to side?.name, "first" to first, "content" to Base64.getEncoder().encodeToString(file.readBytes())))
        return ApiFactory.gson.fromJson(ApiFactory.gson.toJsonTree(answer), RemoteIdDoc::class.java)
    }
}
