package common

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.ApplicantReview
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.ReviewStatusType
import kotlinx.coroutines.flow.Flow

/** The applicant's documents with what was submitted for them, and its review. */
interface StatusRepository {
    suspend fun getDocuments(applicantId: String, force: Boolean): List<Document>

    suspend fun setPending(applicantId: String): ApplicantReview

    /** The applicant's review state (its status), read from the service each time the flow is collected. */
    fun observeApplicantState(applicantId: String): Flow<String?>
}

/** The applicant the SDK was started for. */
fun interface ApplicantIdProvider {
    fun getApplicantId(): String
}

/** Orders documents as the applicant lists its required documents. */
typealias DocumentComparator = app.auth.DocumentPriorityComparator

/** The event telling the host where the applicant's review stands; none while that is unknown. */
fun resolveStatusEvent(applicant: Applicant, documents: List<Document>): ApplicantEvent? =
    applicant.reviewStatus?.takeIf { it != ReviewStatusType.Unknown }
        ?.let { ApplicantEvent.StatusChanged(it, documents.count { document -> document.isSubmitted }) }
