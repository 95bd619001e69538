package common

/**
 * Events of the verification flow that the SDK reports to its host.
 */
sealed class ApplicantEvent {
    sealed class Error : ApplicantEvent() {
        object Unauthorized : Error()
        class ApiError(val exception: Exception) : Error()
        class NotFound(val exception: Exception) : Error()
    }
}
