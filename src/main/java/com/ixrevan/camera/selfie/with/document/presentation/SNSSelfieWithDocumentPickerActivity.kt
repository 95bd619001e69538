package com.ixrevan.camera.selfie.with.document.presentation

import android.content.Context
import com.ixrevan.sns.camera.photo.presentation.SNSPhotoDocumentPickerActivity

/** Takes the photo of the applicant holding its document, with the device's camera. */
class SNSSelfieWithDocumentPickerActivity : SNSPhotoDocumentPickerActivity() {
    companion object {
        fun newIntent(context: Context, documentType: String, stepType: String, withDoubleSide: Boolean) =
            SNSPhotoDocumentPickerActivity.newIntent(context, documentType, stepType, false, withDoubleSide, SNSSelfieWithDocumentPickerActivity::class.java)
    }
}
