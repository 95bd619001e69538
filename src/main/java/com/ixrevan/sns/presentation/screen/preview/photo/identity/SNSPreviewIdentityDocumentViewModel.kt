/*
 * Backs the preview screen for an identity document photo: it shows the picked photo, uploads it,
 * and decides which document picker the screen should open next. Country, picker result, identity
 * side and identity type are read from the saved-state keys at construction and written back under
 * the same keys whenever they change. onDocumentPicked stores a new photo, and
 * onDataIsReadableClicked uploads it. A successful upload of a front side switches to the back
 * side and reopens a picker through showPreview; any other result proceeds with the document.
 * Failures become error events, and network errors replay the upload.
 */
package com.ixrevan.sns.presentation.screen.preview.photo.identity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.AssistedViewModelFactory
import app.auth.Event
import app.auth.Logger
import app.auth.RemoteIdDoc
import app.auth.SingleEventLiveData
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.SNSModule
import com.ixrevan.sns.core.data.model.Applicant
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentPickerResult
import com.ixrevan.sns.core.data.model.Error
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.IdentityType
import com.ixrevan.sns.core.data.model.LogType
import com.ixrevan.sns.core.domain.GetApplicantUseCase
import com.ixrevan.sns.core.domain.GetConfigUseCase
import com.ixrevan.sns.core.domain.SendLogUseCase
import com.ixrevan.sns.domain.UploadIdentityDocumentDataUseCase
import com.ixrevan.sns.presentation.screen.preview.SNSBaseDocumentPreviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SNSPreviewIdentityDocumentViewModel @AssistedInject constructor(
    getConfigUseCase: GetConfigUseCase,
    getApplicantUseCase: GetApplicantUseCase,
    @Assisted savedStateHandle: SavedStateHandle,
    private val uploadIdentityDocumentUseCase: UploadIdentityDocumentDataUseCase,
    private val sendLogUseCase: SendLogUseCase
) : SNSBaseDocumentPreviewViewModel(savedStateHandle, getConfigUseCase, getApplicantUseCase) {

    /**
     * _readablePickerRequests is used only when the doc reader module is enabled, the config turns
     * the doc reader on, and the document has a readable identity type; every other case goes to
     * _pickerRequests.
     */
    private val _pickerRequests = SingleEventLiveData<Event<PickerRequest>>()
    private val _readablePickerRequests = SingleEventLiveData<Event<PickerRequest>>()

    /**
     * Lazy, so the photo file stored in saved state is decoded only when the photo is first
     * observed or replaced.
     */
    private val photoLiveData by lazy {
        MutableLiveData(BitmapFactory.decodeFile((savedStateHandle.get<DocumentPickerResult>("KEY_DOCUMENT_PICKER_RESULT"))?.file?.absolutePath))
    }

    val photo: LiveData<Bitmap> get() = photoLiveData

    val pickerRequests: LiveData<Event<PickerRequest>> get() = _pickerRequests
    val readablePickerRequests: LiveData<Event<PickerRequest>> get() = _readablePickerRequests

    /**
     * Kotlin runs property initializers and init blocks in textual order, so these three fields
     * are already restored when init calls loadData.
     */
    private var country: String? = savedStateHandle["KEY_COUNTRY"]
    private var pickerResult: DocumentPickerResult? = savedStateHandle["KEY_DOCUMENT_PICKER_RESULT"]
    /**
     * A fresh screen with no saved side starts from the front.
     */
    private var identitySide: IdentitySide = savedStateHandle["KEY_IDENTITY_SIDE"] ?: IdentitySide.Front

    init {
        Logger.d("Preview Identity Document is created")
        loadData()
    }

    override fun restartFromFront() {
        showPreview(IdentitySide.Front)
    }


    data class PickerRequest(
        val applicant: Applicant,
        val document: Document,
        val side: IdentitySide?
    )

    /**
     * True as soon as any listed type is a passport, ID card or driver's licence.
     */
    private fun hasReadableType(identityTypes: List<IdentityType>): Boolean = when {
        identityTypes.any { it == IdentityType.Passport || it == IdentityType.IdCard || it == IdentityType.Drivers } -> true
        else -> false
    }

    fun onDataIsReadableClicked() {
        Logger.d("A user has clicked on upload document")

        loading.value = true

        // The upload needs a picked result and a non-null identityType. With no result, the user
        // goes back to the documents list instead.
        pickerResult?.let {
            uploadIdentityDocumentUseCase(
                this,
                UploadIdentityDocumentDataUseCase.Params(
                    document = document,
                    country = country,
                    identityType = identityType!!,
                    result = it,
                )
            ) { it.fold(::onDocumentsUploadedError, ::onDocumentsUploadedSuccess) }
        } ?: showDocumentsList()
    }

    fun onDocumentPicked(result: DocumentPickerResult?) {
        Logger.i("A document is picked: country is $country, result is $result")

        // Loading is cleared whether the picker returned a document or was cancelled.
        loading.value = false

        when {
            result == null -> {
                Logger.i("A user cancelled picker documents without any actions")
                // A cancel returns to the list only when no earlier photo exists; otherwise the
                // existing preview stays.
                if (pickerResult == null) {
                    showDocumentsList()
                }
            }
            else -> {
                // The result is persisted so that a recreated view model decodes the same file
                // through photoLiveData.
                pickerResult = result.also { savedState["KEY_DOCUMENT_PICKER_RESULT"] = it }
                photoLiveData.value = BitmapFactory.decodeFile(result.file?.absolutePath)
                hasPhoto.value = true
            }
        }
    }

    private fun onDocumentsUploadedError(error: Exception) {
        Logger.e(error, "Exception while uploading identity photos")
        loading.value = false
        errorEvents.value = Event(error)
    }

    private fun onDocumentsUploadedSuccess(result: RemoteIdDoc?) {
        loading.value = false

        // Values returned by the server replace the local identity type and country and are
        // persisted.
        result?.idDocType?.let {
            identityType = it
            savedState["KEY_IDENTITY_TYPE"] = identityType
        }
        result?.country?.let {
            country = it
            savedState["KEY_COUNTRY"] = country
        }

        // Example: an upload answered with subtype Front sets the side to Back and opens a picker
        // for the back. A Back subtype, another subtype, or a null result finishes through
        // proceedWithDocument.
        when (result?.idDocSubType) {
            IdentitySide.Front -> {
                identitySide = IdentitySide.Back.also { savedState["KEY_IDENTITY_SIDE"] = it }

                showPreview(identitySide)
            }
            else -> proceedWithDocument(document)
        }
    }

    fun onTakeAnotherPhotoClicked() {
        Logger.d("A user has clicked on take another photo")

        // Reuses the current side, so after a front upload a retake asks for the back again.
        showPreview(identitySide)
    }

    /**
     * The log is sent on the IO dispatcher inside viewModelScope. The documents list is shown at
     * once, without waiting for the log call.
     */
    private fun sendEmptyTypesError() {
        IllegalArgumentException("List of identities is empty for document($document)").let { err ->
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    sendLogUseCase(this, SendLogUseCase.Params(LogType.Error, err))
                }
            }
        }

        showDocumentsList()
    }

    // Documents with a readable identity type go to the doc reader picker when it is enabled
    private fun showPreview(side: IdentitySide) {
        // Both applicant and, further down, config are dereferenced with !!, so this must run only
        // after they have been loaded.
        val dataWithPhoto = PickerRequest(
            applicant = applicant!!,
            document = document,
            side = side
        )

        val identityTypes = applicant!!.getIdentityTypes(document.type)

        when {
            // Without the doc reader module, the plain picker is used whatever the config says.
            !SNSMobileSDK.isModuleEnabled(SNSModule.Type.DocReader) -> {
                _pickerRequests.setValue(Event(dataWithPhoto))
            }
            config!!.isDocReaderEnabled -> {
                when {
                    identityTypes.isNullOrEmpty() -> sendEmptyTypesError()
                    hasReadableType(identityTypes) -> {
                        _readablePickerRequests.setValue(Event(dataWithPhoto))
                    }
                    else -> {
                        _pickerRequests.setValue(Event(dataWithPhoto))
                    }
                }
            }
            else -> {
                _pickerRequests.setValue(Event(dataWithPhoto))
            }
        }
    }

    /**
     * A network error retries the upload by replaying the upload click with the current picker
     * result; every other error is handled by the base class.
     */
    override fun onError(error: Error) {
        Logger.i("Preview photo error handling... $error")

        when (error) {
            is Error.Network -> onDataIsReadableClicked()
            else -> super.onError(error)
        }
    }

    /**
     * SavedStateHandle is the one assisted argument, passed when the view model is created; the
     * other dependencies are injected.
     */
    @AssistedInject.Factory
    interface Factory : AssistedViewModelFactory<SNSPreviewIdentityDocumentViewModel>
}
