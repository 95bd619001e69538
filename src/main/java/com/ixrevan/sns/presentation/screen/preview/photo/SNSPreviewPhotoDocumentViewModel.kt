package com.ixrevan.sns.presentation.screen.preview.photo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.auth.Event
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentPickerResult
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.domain.UploadDocumentImagesUseCase
import com.ixrevan.sns.presentation.screen.preview.SNSBaseDocumentPreviewViewModel

/**
 * A document's photos: the camera takes one, the user sees it and confirms it readable or takes another; an
 * identity document is asked whether it has another side to take; the photos are then uploaded and the document
 * is submitted.
 */
abstract class SNSPreviewPhotoDocumentViewModel(
    savedState: SavedStateHandle,
    private val uploadDocumentImagesUseCase: UploadDocumentImagesUseCase
) : SNSBaseDocumentPreviewViewModel(savedState) {

    /** What a camera screen is opened for: the document's kind, the document, instructions first, the other side. */
    class PickerRequest(val documentType: String, val documentStep: Document, val withInstructions: Boolean, val withDoubleSide: Boolean)

    val showContent = MutableLiveData(false)
    val showProgress: LiveData<Boolean> get() = loading
    val showDoubleSidePrompt = MutableLiveData<Event<Unit>>()
    val openDocReader = MutableLiveData<Event<PickerRequest>>()
    val openPhotoPicker = MutableLiveData<Event<PickerRequest>>()
    val openSelfieWithDocumentPicker = MutableLiveData<Event<PickerRequest>>()
    val photo = MutableLiveData<Bitmap>()

    private val results = mutableListOf<DocumentPickerResult>()
    private var country: String? = null

    init {
        openPicker(false)
    }

    private fun openPicker(otherSide: Boolean) {
        val request = PickerRequest(document.type, document, results.isEmpty(), otherSide)
        (if (document.type == SELFIE_WITH_DOCUMENT) openSelfieWithDocumentPicker else openPhotoPicker).value = Event(request)
    }

    /** A photo taken, or none (null) when the camera was left: with no photo before, the document is left too. */
    fun onDocumentPicked(country: String?, result: DocumentPickerResult?) {
        if (result == null) {
            if (results.isEmpty()) showDocumentsList()
            return
        }
        this.country = country ?: result.country ?: this.country
        results.add(result)
        photo.value = BitmapFactory.decodeFile(result.file?.absolutePath)
        showContent.value = true
    }

    fun onReadableDocumentClicked() {
        accepted.value = Event(Unit)
        if (document.type == IDENTITY && results.size == 1) showDoubleSidePrompt.value = Event(Unit) else upload()
    }

    /** The shown photo is taken again, of the same side. */
    fun onTakeAnotherPhotoClicked() {
        openPicker(results.removeLastOrNull()?.side == IdentitySide.Back)
    }

    fun onDoubleSideAnswer(doubleSided: Boolean) {
        if (doubleSided) openPicker(true) else upload()
    }

    private fun upload() {
        loading.value = true
        uploadDocumentImagesUseCase(this, UploadDocumentImagesUseCase.ImagesParams(document, country, results.toList())) { result ->
            loading.value = false
            result.fold({ exceptions.value = Event(it) }) { submitted.value = Event(document) }
        }
    }

    companion object {
        const val IDENTITY = "IDENTITY"
        const val SELFIE_WITH_DOCUMENT = "SELFIE_WITH_DOCUMENT"
    }
}
