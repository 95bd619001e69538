package com.ixrevan.sns.camera.photo.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.ixrevan.sns.core.data.model.DocumentPickerResult
import com.ixrevan.sns.core.data.model.IdentitySide
import java.io.File

/**
 * Takes a document's photo with the device's camera (its camera app, into a file of the app's cache, lent through
 * the app's file provider) and answers the photo as DOCUMENT_RESULT; left without a photo, it answers none.
 */
open class SNSPhotoDocumentPickerActivity : AppCompatActivity() {

    private val side get() = if (intent.getBooleanExtra(EXTRA_DOUBLE_SIDE, false)) IdentitySide.Back else IdentitySide.Front

    private val photoFile get() = File(cacheDir, "sns_${intent.getStringExtra(EXTRA_STEP)}_${side.name}.jpg")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            photoFile.delete()
            startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "$packageName.provider", photoFile)), 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && photoFile.length() > 0) {
            setResult(RESULT_OK, Intent().putExtra("DOCUMENT_RESULT",
                DocumentPickerResult(photoFile, intent.getStringExtra(EXTRA_DOCUMENT_TYPE), null, side)))
        }
        finish()
    }

    companion object {
        const val EXTRA_DOCUMENT_TYPE = "EXTRA_DOCUMENT_TYPE"
        const val EXTRA_STEP = "EXTRA_STEP"
        const val EXTRA_INSTRUCTIONS = "EXTRA_INSTRUCTIONS"
        const val EXTRA_DOUBLE_SIDE = "EXTRA_DOUBLE_SIDE"

        fun newIntent(context: Context, documentType: String, stepType: String, withInstructions: Boolean, withDoubleSide: Boolean,
                      screen: Class<out SNSPhotoDocumentPickerActivity> = SNSPhotoDocumentPickerActivity::class.java): Intent =
            Intent(context, screen).putExtra(EXTRA_DOCUMENT_TYPE, documentType).putExtra(EXTRA_STEP, stepType)
                .putExtra(EXTRA_INSTRUCTIONS, withInstructions).putExtra(EXTRA_DOUBLE_SIDE, withDoubleSide)
    }
}
