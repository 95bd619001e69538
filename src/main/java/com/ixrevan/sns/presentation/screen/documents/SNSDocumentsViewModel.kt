/*
 * Loads the applicant and its documents as soon as it is created, and again on each load() call.
 * The results go into the state kept by ApplicantDataHolder.
 */
package com.ixrevan.sns.presentation.screen.documents

import androidx.lifecycle.SavedStateHandle
import app.auth.ApplicantDataHolder
import app.auth.Event
import com.ixrevan.sns.domain.GetApplicantDataAndUpdateStatusIfNeededUseCase

/** The applicant's documents for a documents screen, loaded again after a document is submitted. */
internal class SNSDocumentsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val applicantDataUseCase: GetApplicantDataAndUpdateStatusIfNeededUseCase
) : ApplicantDataHolder() {

    init {
        load()
    }

    fun load() {
        isLoading.update(true)
        // isLoading stays true until the callback arrives. A failure posts the exception as a
        // one-time Event and leaves the current documents as they are. A success sets the
        // applicant and documents together.
        applicantDataUseCase(this, GetApplicantDataAndUpdateStatusIfNeededUseCase.Params(savedStateHandle.get<Boolean>("force") ?: false)) { result ->
            isLoading.update(false)
            result.fold({ exceptions.value = Event(it) }) { (applicant, documents) -> setApplicantAndDocuments(applicant, documents) }
        }
    }

    interface Factory : app.AssistedViewModelFactory<SNSDocumentsViewModel>
}
