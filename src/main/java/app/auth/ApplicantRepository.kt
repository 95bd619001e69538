package app.auth

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.IdentityType
import java.io.File

/** The applicant's personal data and document images on the verification service. */
interface ApplicantRepository {
    suspend fun postApplicantData(applicantId: String, fields: Map<String, Any?>, unsetFields: List<String>?)

    suspend fun postApplicantInfo(applicantId: String, email: String?, customFields: List<CustomField>, unsetFields: List<String>?): Applicant

    suspend fun getDocuments(applicantId: String): List<Document>

    suspend fun deleteImage(inspectionId: String, imageId: String)

    suspend fun uploadDocument(applicantId: String, country: String?, file: File, type: String, side: IdentitySide?)

    /** An identity document's photo: its side, or the first one; the service answers the side it takes next. */
    suspend fun uploadDocument(applicantId: String, country: String, file: File, identityType: IdentityType, side: IdentitySide?,
                               first: Boolean?, documentName: String): RemoteIdDoc
}
