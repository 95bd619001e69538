package common

/**
 * Events of the verification flow that the SDK reports to its host.
 */
sealed class ApplicantEvent {
    /** The applicant's review stands here, with this many documents submitted. */
    class StatusChanged(val status: com.ixrevan.sns.core.data.model.ReviewStatusType, val submitted: Int) : ApplicantEvent() {
        override fun toString() = "StatusChanged($status, $submitted)"
    }

    sealed class Error : ApplicantEvent() {
        object Unauthorized : Error()
        class ApiError(val exception: Exception) : Error()
        class NotFound(val exception: Exception) : Error()
    }
}
