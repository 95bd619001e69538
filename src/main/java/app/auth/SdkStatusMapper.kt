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
    return when (applicant.l()) {
        ReviewStatusType.Unknown -> null
        ReviewStatusType.Init -> {
            when {
                // An Init applicant with no documents at all is a failure, checked before the
                // all/any tests, which would both be true on an empty list.
                documents.isEmpty() -> SdkStatus.Failed.NoDocuments
                documents.all { it.d() == null } -> SdkStatus.Initial
                // Documents with and without a d() value mixed together mean partially submitted.
                documents.any { it.d() != null } && documents.any { it.d() == null } ->
                    SdkStatus.Incomplete
                documents.all { it.d() != null } -> SdkStatus.Pending
                else -> null
            }
        }
        ReviewStatusType.Queued,
        ReviewStatusType.Pending -> SdkStatus.Pending
        // Checks run in order, so an applicant matching m() is Approved even if n() or o() also
        // hold.
        ReviewStatusType.Completed -> when {
            applicant.m() -> SdkStatus.Approved
            applicant.n() -> SdkStatus.FinallyRejected
            applicant.o() -> SdkStatus.TemporarilyDeclined
            else -> null
        }
    }
}
