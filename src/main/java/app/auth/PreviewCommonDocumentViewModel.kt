/*
 * Adds no behaviour to the photo preview it extends; the saved state and the image upload use case
 * are passed to the parent as given.
 */
package app.auth

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.domain.UploadDocumentImagesUseCase
import com.ixrevan.sns.presentation.screen.preview.photo.SNSPreviewPhotoDocumentViewModel

/** The preview of a document given as photos. */
class PreviewCommonDocumentViewModel(savedState: SavedStateHandle, uploadDocumentImagesUseCase: UploadDocumentImagesUseCase) :
    SNSPreviewPhotoDocumentViewModel(savedState, uploadDocumentImagesUseCase) {

    /**
     * Fixes the app's assisted view model factory to this type.
     */
    interface Factory : app.AssistedViewModelFactory<PreviewCommonDocumentViewModel>
}
