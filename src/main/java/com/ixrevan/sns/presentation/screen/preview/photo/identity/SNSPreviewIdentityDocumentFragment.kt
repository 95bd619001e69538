/*
 * Shows an identity document's photo preview. It injects its factory on attach, builds the view
 * model with the fragment's arguments, sets the screen texts, and wires accept and retake to the
 * view model. The view model's state decides what shows: the content group once there is a photo,
 * the progress panel while loading, and the photo itself. Picker requests open either the photo
 * camera or the document reader under request code 1. onActivityResult hands the returned picker
 * result, possibly null, back to the view model.
 */
package com.ixrevan.sns.presentation.screen.preview.photo.identity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import app.auth.AssistedViewModelFactory
import app.auth.DocumentPreviewFragment

import by.st.priormobile.R
import com.ixrevan.sns.camera.photo.presentation.SNSPhotoDocumentPickerActivity
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.DocumentPickerResult
import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.doc.reader.presentation.SNSDocReaderActivity
import com.ixrevan.sns.presentation.screen.SNSAppActivity

import javax.inject.Inject

/** An identity document's preview: its front photo, then its back one when the service asks for it. */
internal class SNSPreviewIdentityDocumentFragment : DocumentPreviewFragment<SNSPreviewIdentityDocumentViewModel>() {

    companion object {
        /**
         * The document goes under ARGS_DOCUMENT, the key SNSBaseDocumentPreviewViewModel reads its
         * document from.
         */
        fun newInstance(document: Document): Fragment {
            return SNSPreviewIdentityDocumentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARGS_DOCUMENT", document)
                }
            }
        }
    }

    @Inject
    lateinit var factory: SNSPreviewIdentityDocumentViewModel.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as SNSAppActivity).component.injectPreviewIdentity(this)
    }

    /**
     * The viewModels delegate is lazy, and factory is only set by the injection in onAttach, so
     * the view model must not be used before attach. The arguments, or argumentsOrEmpty's bundle,
     * seed it.
     */
    override val viewModel: SNSPreviewIdentityDocumentViewModel by viewModels {
        AssistedViewModelFactory(factory, this, argumentsOrEmpty)
    }

    override val layoutId = R.layout.sns_fragment_preview_photo_document

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnReadableDocument = view.findViewById<Button>(R.id.btnConfirm)
        val btnTakeAnotherPhoto = view.findViewById<Button>(R.id.btnTakeOtherPhoto)
        val gContent = view.findViewById<Group>(R.id.gContent)
        val ivPhoto = view.findViewById<ImageView>(R.id.ivPhoto)
        val vgProgress = view.findViewById<ViewGroup>(R.id.vgProgress)

        view.findViewById<TextView>(R.id.tvTitle).text = getLocalizedString(R.string.sns_preview_photo_title)
        view.findViewById<TextView>(R.id.tvSubtitle).text = getLocalizedString(R.string.sns_preview_photo_subtitle)
        btnReadableDocument.text = getLocalizedString(R.string.sns_preview_photo_action_accept)
        btnTakeAnotherPhoto.text = getLocalizedString(R.string.sns_preview_photo_action_retake)

        btnReadableDocument.setOnClickListener { viewModel.onDataIsReadableClicked() }
        btnTakeAnotherPhoto.setOnClickListener { viewModel.onTakeAnotherPhotoClicked() }

        // Only true shows the group. False or null hides it with GONE, so it takes no space.
        viewModel.hasPhoto.observe(viewLifecycleOwner) { gContent.visibility = if (it == true) View.VISIBLE else View.GONE }
        viewModel.loading.observe(viewLifecycleOwner) { vgProgress.visibility = if (it == true) View.VISIBLE else View.GONE }
        // A null photo leaves the last image shown.
        viewModel.photo.observe(viewLifecycleOwner) { if (it != null) ivPhoto.setImageBitmap(it) }

        // The side asked is taken by the camera screen: the back one as the document's other side.
        viewModel.pickerRequests.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.also {
                // Both type arguments are the document's type, and the two flags are opposite. A
                // front request passes true, false, and a back request passes false, true.
                startActivityForResult(SNSPhotoDocumentPickerActivity.newIntent(requireContext(), it.document.type, it.document.type,
                    it.side != IdentitySide.Back, it.side == IdentitySide.Back), 1)
            }
        }

        viewModel.readablePickerRequests.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.also {
                // The document reader uses the same request code, so its result reaches
                // onActivityResult the same way. It gets only the not-back flag.
                startActivityForResult(SNSDocReaderActivity.newIntent(requireContext(), it.document.type, it.document.type, it.side != IdentitySide.Back), 1)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // resultCode is not checked. A missing intent or extra passes null to onDocumentPicked,
        // and other request codes go only to super.
        if (requestCode == 1) {
            viewModel.onDocumentPicked(intent?.getParcelableExtra<DocumentPickerResult>("DOCUMENT_RESULT"))
        }
    }
}
