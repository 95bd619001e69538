package com.ixrevan.sns.doc.reader.presentation

import android.content.Context
import com.ixrevan.sns.camera.photo.presentation.SNSPhotoDocumentPickerActivity

/** Takes the photo of a machine-readable document, with the device's camera. */
class SNSDocReaderActivity : SNSPhotoDocumentPickerActivity() {
    companion object {
        fun newIntent(context: Context, documentType: String, stepType: String, withInstructions: Boolean) =
            SNSPhotoDocumentPickerActivity.newIntent(context, documentType, stepType, withInstructions, false, SNSDocReaderActivity::class.java)
    }
}
