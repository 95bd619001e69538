/*
 * Presents a captured document photo for the user to accept or retake, and subclasses supply the
 * concrete view model. onViewCreated fills in localized texts, sends both button clicks to the
 * view model and observes its LiveData. Two flags toggle the content group and the progress
 * overlay, and a bitmap fills the image. One-shot events either open a double-side prompt or
 * launch one of three picker activities. Each launch uses request code 1, so onActivityResult
 * hands back whatever those activities return to viewModel.onDocumentPicked.
 */
package com.ixrevan.sns.presentation.screen.preview.photo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import butterknife.BindView

import androidx.appcompat.app.AlertDialog
import app.auth.DocumentPreviewFragment

import com.ixrevan.camera.selfie.with.document.presentation.SNSSelfieWithDocumentPickerActivity
import by.st.priormobile.R
import com.ixrevan.sns.camera.photo.presentation.SNSPhotoDocumentPickerActivity
import com.ixrevan.sns.core.data.model.DocumentPickerResult
import com.ixrevan.sns.doc.reader.presentation.SNSDocReaderActivity

internal abstract class SNSPreviewPhotoDocumentFragment<VM : SNSPreviewPhotoDocumentViewModel> : DocumentPreviewFragment<VM>() {

    /**
     * Bound to the btnConfirm view; clicking it calls onReadableDocumentClicked.
     */
    @BindView(R.id.btnConfirm)
    lateinit var btnReadableDocument: Button

    @BindView(R.id.btnTakeOtherPhoto)
    lateinit var btnTakeAnotherPhoto: Button

    @BindView(R.id.gContent)
    lateinit var gContent: Group

    @BindView(R.id.ivPhoto)
    lateinit var ivPhoto: ImageView

    @BindView(R.id.tvSubtitle)
    lateinit var tvSubtitle: TextView

    @BindView(R.id.tvTitle)
    lateinit var tvTitle: TextView

    @BindView(R.id.vgProgress)
    lateinit var vgProgress: ViewGroup

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The labels come from getLocalizedString rather than from the layout, so these four views
        // show their final text only after this runs.
        tvTitle.text = getLocalizedString(R.string.sns_preview_photo_title)
        tvSubtitle.text = getLocalizedString(R.string.sns_preview_photo_subtitle)
        btnReadableDocument.text = getLocalizedString(R.string.sns_preview_photo_action_accept)
        btnTakeAnotherPhoto.text = getLocalizedString(R.string.sns_preview_photo_action_retake)

        btnReadableDocument.setOnClickListener { viewModel.onReadableDocumentClicked() }
        btnTakeAnotherPhoto.setOnClickListener { viewModel.onTakeAnotherPhotoClicked() }

        // A null value is skipped and the group keeps its current visibility; true shows it and
        // false hides it with GONE.
        viewModel.showContent.observe(viewLifecycleOwner) {
            if (it != null) {
                gContent.setVisibility(if (it) View.VISIBLE else View.GONE)
            }
        }

        viewModel.showProgress.observe(viewLifecycleOwner) {
            if (it != null) {
                vgProgress.setVisibility(if (it) View.VISIBLE else View.GONE)
            }
        }

        // The prompt appears only when getContentIfNotHandled returns content; the yes and no
        // buttons report true and false to onDoubleSideAnswer, and the shown dialog is stored in
        // dialog.
        viewModel.showDoubleSidePrompt.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.also {
                AlertDialog.Builder(requireContext())
                    .setMessage(getLocalizedString(R.string.sns_prompt_doubleSide_text))
                    .setPositiveButton(getLocalizedString(R.string.sns_prompt_doubleSide_action_yes)) { _, _ -> viewModel.onDoubleSideAnswer(true) }
                    .setNegativeButton(getLocalizedString(R.string.sns_prompt_doubleSide_action_no)) { _, _ -> viewModel.onDoubleSideAnswer(false) }
                    .show().also { dialog = it }
            }
        }

        viewModel.openDocReader.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.also {
                // The launch arguments come from the event content: the document type, the step's
                // type and whether instructions are shown.
                val intent = SNSDocReaderActivity.newIntent(requireContext(), it.documentType, it.documentStep.type, it.withInstructions)
                // Uses the same request code 1 as the other two pickers, so onActivityResult
                // cannot tell them apart.
                startActivityForResult(intent, 1)
            }
        }

        viewModel.openPhotoPicker.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.also {
                // Unlike the doc reader, this picker also receives withDoubleSide.
                val intent = SNSPhotoDocumentPickerActivity.newIntent(requireContext(), it.documentType, it.documentStep.type, it.withInstructions, it.withDoubleSide)
                startActivityForResult(intent, 1)
            }
        }

        viewModel.openSelfieWithDocumentPicker.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.also {
                // This picker gets withDoubleSide but no withInstructions flag.
                val intent = SNSSelfieWithDocumentPickerActivity.newIntent(requireContext(), it.documentType, it.documentStep.type, it.withDoubleSide)
                startActivityForResult(intent, 1)
            }
        }

        // Null bitmaps are ignored, so the last image stays on screen.
        viewModel.photo.observe(viewLifecycleOwner) {
            if (it != null) {
                ivPhoto.setImageBitmap(it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request code 1 is handled, and its extras go to the view model whatever the
        // resultCode is.
        when (requestCode) {
            1 -> {
                // With a null intent, both country and documentResult are null and are passed on
                // as null.
                val country = intent?.getStringExtra("DOCUMENT_COUNTRY")
                val documentResult = intent?.getParcelableExtra<DocumentPickerResult>("DOCUMENT_RESULT")
                viewModel.onDocumentPicked(country, documentResult)
            }
        }
    }

    override val layoutId = R.layout.sns_fragment_preview_photo_document

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
