package com.ixrevan.sns.presentation.screen.preview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.auth.BaseViewModel
import app.auth.Event
import com.ixrevan.sns.core.data.model.Document

/**
 * A document's preview: the document (argument ARGS_DOCUMENT) and what its screen tells the host, under their
 * minified names: H() the preview accepted, I() the preview left without a document, B() the document submitted.
 */
abstract class SNSBaseDocumentPreviewViewModel(val savedState: SavedStateHandle) : BaseViewModel() {

    val document: Document = savedState["ARGS_DOCUMENT"]!!

    val loading get() = progress

    protected val accepted = MutableLiveData<Event<Unit>>()
    protected val rejected = MutableLiveData<Event<Unit>>()
    protected val submitted = MutableLiveData<Event<Document>>()

    fun H(): LiveData<Event<Unit>> = accepted

    fun I(): LiveData<Event<Unit>> = rejected

    fun B(): LiveData<Event<Document>> = submitted

    /** Back to the documents list, with nothing submitted. */
    protected fun showDocumentsList() {
        rejected.value = Event(Unit)
    }
}
