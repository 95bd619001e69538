package app.auth

/**
 * The verification's status as the applicant's review and its documents give it.
 */
sealed class SdkStatus {
    object Initial : SdkStatus()
    object Incomplete : SdkStatus()
    object Pending : SdkStatus()
    object Approved : SdkStatus()
    object FinallyRejected : SdkStatus()
    object TemporarilyDeclined : SdkStatus()

    sealed class Failed : SdkStatus() {
        object NoDocuments : Failed()
    }
}
