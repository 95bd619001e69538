package common

/**
 * Passes the flow's events on to the host.
 */
interface CommonRepository {
    suspend fun sendEvent(event: ApplicantEvent)
}
