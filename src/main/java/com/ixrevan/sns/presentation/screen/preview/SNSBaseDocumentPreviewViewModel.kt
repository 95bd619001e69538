package com.ixrevan.sns.presentation.screen.preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.auth.BaseViewModel
import app.auth.Event
import com.ixrevan.sns.core.data.model.AppConfig
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.IdentityType
import com.ixrevan.sns.core.domain.GetApplicantUseCase
import com.ixrevan.sns.core.domain.GetConfigUseCase
import kotlinx.coroutines.launch

/**
 * A document's preview: the document (argument ARGS_DOCUMENT) and what its screen tells the host: acceptedEvents() the
 * preview accepted, rejectedEvents() the preview left without a document, submittedEvents() the document submitted.
 * Given the config and applicant use cases, loadData() loads both and then starts the capture from the front.
 */
abstract class SNSBaseDocumentPreviewViewModel(val savedState: SavedStateHandle) : BaseViewModel() {

    val document: Document = savedState["ARGS_DOCUMENT"]!!

    val loading get() = progress

    val errorEvents get() = exceptions

    val hasPhoto = MutableLiveData(false)

    private var getConfigUseCase: GetConfigUseCase? = null
    private var getApplicantUseCase: GetApplicantUseCase? = null

    var config: AppConfig? = null
    var applicant: Applicant? = null

    /** The identity document's kind: kept in the saved state, else the first the applicant's document takes. */
    var identityType: IdentityType? = savedState["KEY_IDENTITY_TYPE"]

    internal constructor(savedState: SavedStateHandle, getConfigUseCase: GetConfigUseCase, getApplicantUseCase: GetApplicantUseCase) : this(savedState) {
        this.getConfigUseCase = getConfigUseCase
        this.getApplicantUseCase = getApplicantUseCase
    }

    protected val accepted = MutableLiveData<Event<Unit>>()
    protected val rejected = MutableLiveData<Event<Unit>>()
    protected val submitted = MutableLiveData<Event<Document>>()

    fun acceptedEvents(): LiveData<Event<Unit>> = accepted

    fun rejectedEvents(): LiveData<Event<Unit>> = rejected

    fun submittedEvents(): LiveData<Event<Document>> = submitted

    /** Back to the documents list, with nothing submitted. */
    protected fun showDocumentsList() {
        rejected.value = Event(Unit)
    }

    protected fun proceedWithDocument(document: Document) {
        submitted.value = Event(document)
    }

    open fun restartFromFront() {}

    protected fun loadData() {
        launch {
            getConfigUseCase!!.invoke(GetConfigUseCase.GetConfigParams()).fold({ errorEvents.value = Event(it) }) { config = it }
            if (config == null) return@launch
            getApplicantUseCase!!.invoke(GetApplicantUseCase.GetApplicantParams()).fold({ errorEvents.value = Event(it) }) {
                applicant = it
                identityType = identityType ?: it.getIdentityTypes(document.type)?.firstOrNull()
                restartFromFront()
            }
        }
    }
}
