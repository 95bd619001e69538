package app.auth

import com.ixrevan.sns.core.data.model.Error
import com.ixrevan.sns.domain.GetApplicantDataAndUpdateStatusIfNeededUseCase

/**
 * The network error screen's model: a retry loads the applicant again; once loaded the SDK is ready, else the host shows
 * the screen's error again.
 */
internal class NetworkErrorViewModel(
    private val applicantDataUseCase: GetApplicantDataAndUpdateStatusIfNeededUseCase
) : ErrorViewModel() {

    override fun createError(): Error = Error.Network()

    fun reInit() {
        progress.value = true
        applicantDataUseCase(this, GetApplicantDataAndUpdateStatusIfNeededUseCase.Params(true)) { result ->
            progress.value = false
            result.fold({ postError() }) { resultEvent.value = Event(READY) }
        }
    }
}
