package app.auth

import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.ReviewStatusType

/**
 * Returns null when the status cannot be mapped, which callers must handle.
 */
fun resolveSdkStatus(
    applicant: Applicant,
    documents: List<Document>
): SdkStatus? {
    return when (applicant.reviewStatusOrUnknown()) {
        ReviewStatusType.Unknown -> null
        ReviewStatusType.Init -> {
            when {
                // An Init applicant with no documents at all is a failure, checked before the
                // all/any tests, which would both be true on an empty list.
                documents.isEmpty() -> SdkStatus.Failed.NoDocuments
                documents.all { it.result == null } -> SdkStatus.Initial
                // Documents with and without a result mixed together mean partially submitted.
                documents.any { it.result != null } && documents.any { it.result == null } ->
                    SdkStatus.Incomplete
                documents.all { it.result != null } -> SdkStatus.Pending
                else -> null
            }
        }
        ReviewStatusType.Queued,
        ReviewStatusType.Pending -> SdkStatus.Pending
        // Checks run in order, so an approved applicant is Approved even if isFinallyRejected() or
        // isTemporarilyDeclined() also hold.
        ReviewStatusType.Completed -> when {
            applicant.isApproved() -> SdkStatus.Approved
            applicant.isFinallyRejected() -> SdkStatus.FinallyRejected
            applicant.isTemporarilyDeclined() -> SdkStatus.TemporarilyDeclined
            else -> null
        }
    }
}
