/*
 * On creation, shows progress and runs the applicant-data use case once. On success it posts an
 * event carrying the status the documents screens are chosen by, the applicant id and the same
 * params. On failure it posts to exceptions instead; progress is hidden either way before the
 * result is read.
 */
package com.ixrevan.sns.presentation.screen.verification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.BaseViewModel
import app.auth.Event
import com.ixrevan.sns.core.data.model.ApplicantStatus
import com.ixrevan.sns.core.data.model.ReviewStatusType
import com.ixrevan.sns.domain.GetApplicantDataAndUpdateStatusIfNeededUseCase

/**
 * Loads the applicant with its documents and tells which documents screen its status calls for.
 */
internal class SNSVerificationViewModel(
    private val applicantDataUseCase: GetApplicantDataAndUpdateStatusIfNeededUseCase
) : BaseViewModel() {

    class State(val status: ApplicantStatus, val applicantId: String, val params: GetApplicantDataAndUpdateStatusIfNeededUseCase.Params)

    val progressVisible: LiveData<Boolean> get() = progress

    val state = MutableLiveData<Event<State>>()

    init {
        progress.value = true
        // This params object is passed on in State with the result, so the next screen gets the
        // one this load used.
        val params = GetApplicantDataAndUpdateStatusIfNeededUseCase.Params()
        applicantDataUseCase(this, params) { result ->
            progress.value = false
            result.fold({ exceptions.value = Event(it) }) { (applicant, documents) ->
                val status = when (applicant.reviewStatus) {
                    ReviewStatusType.Completed -> ApplicantStatus.Reviewed
                    // Any other review status is decided by the documents. For example, one
                    // submitted document of three gives Submitting, and none submitted gives None.
                    ReviewStatusType.Pending, ReviewStatusType.Queued -> ApplicantStatus.Reviewing
                    else -> if (documents.any { it.isSubmitted }) ApplicantStatus.Submitting else ApplicantStatus.None
                }
                state.value = Event(State(status, applicant.id, params))
            }
        }
    }

    interface Factory : app.AssistedViewModelFactory<SNSVerificationViewModel>
}
