/*
 * Shows the applicant data form. The view model's field entries become text fields in one
 * container, and createField gives each its label and current value. Continue reads every field's
 * text back in container order and hands the entries to the view model's submit. The view model's
 * LiveData drive the rest: which fields show an error, whether Continue is enabled, a dialog for
 * failures, and a call to the hosting activity once the data is submitted.
 */
package com.ixrevan.sns.presentation.screen.preview.applicantdata

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.auth.BaseVmFragment
import app.auth.DocumentPreviewListener
import app.auth.TextFieldBase
import app.auth.assistedViewModel
import by.st.priormobile.R
import com.ixrevan.sns.core.data.model.ApplicantDataField
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import javax.inject.Inject

/**
 * The applicant's personal data document: a field a value asked, filled with what the applicant has; the last
 * field's Done or the button submits them.
 */
internal class SNSApplicantDataDocumentFragment : BaseVmFragment<SNSApplicantDataDocumentViewModel>() {

    /**
     * Set by injectApplicantData in onAttach and handed to the view model delegate as its factory.
     */
    @Inject
    lateinit var factory: SNSApplicantDataDocumentViewModel.Factory

    /**
     * Assigned in onViewCreated. fields() reads its children, so it must not run before the view
     * exists.
     */
    lateinit var fieldsContainer: ViewGroup

    override val layoutId: Int
        get() = R.layout.sns_fragment_applicant_data

    override val viewModel: SNSApplicantDataDocumentViewModel by assistedViewModel { factory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as SNSAppActivity).component.injectApplicantData(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fieldsContainer = view.findViewById(R.id.vgFields)
        val btnContinue = view.findViewById<Button>(R.id.btnContinue)
        // The form is read straight from the views, so what is submitted is the text as typed
        // rather than the view model's entries.
        btnContinue.setOnClickListener { submitForm(this) }
        viewModel.fieldsLiveData.observe(viewLifecycleOwner, FieldsObserver(this))
        viewModel.submitEnabledLiveData.observe(viewLifecycleOwner) { btnContinue.isEnabled = it }
        // Each shown field gets the message of the first refused result with the same field.
        // Otherwise it gets null, which clears an error left from an earlier submit.
        viewModel.invalidFieldsLiveData.observe(viewLifecycleOwner) { invalid ->
            fields().forEach { field -> field.error = invalid.firstOrNull { it.field == field.field }?.let { getString(it.messageId) } }
        }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                AlertDialog.Builder(requireContext()).setMessage(it.message)
                    .setPositiveButton(android.R.string.ok, DialogDismissListener).show()
            }
        }
        // The event is consumed once, so a re-created view does not report the submit again. A
        // host that is not a DocumentPreviewListener is passed over.
        viewModel.submittedLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { (activity as? DocumentPreviewListener)?.onDocumentSubmitted(it) }
        }
    }

    /**
     * Every child of the container is cast to TextFieldBase, so any other view placed there makes
     * this throw.
     */
    private fun fields() = (0 until fieldsContainer.childCount).map { fieldsContainer.getChildAt(it) as TextFieldBase }

    companion object {
        const val TYPE = "APPLICANT_DATA"

        fun newInstance(document: Document): Fragment =
            SNSApplicantDataDocumentFragment().apply { arguments = bundleOf("ARGS_DOCUMENT" to document) }

        fun createField(fragment: SNSApplicantDataDocumentFragment, field: ApplicantDataField, context: Context, value: String?) =
            TextFieldBase(context, field).apply {
                label.text = when (field) {
                    is ApplicantDataField.Field -> field.name.value
                    is ApplicantDataField.Custom -> field.key
                }
                label.setOnClickListener(ViewClickListener(editText))
                editText.setText(value)
            }

        /** Submits the fields as the form shows them. */
        fun submitForm(fragment: SNSApplicantDataDocumentFragment) {
            // Entries follow container order and carry each edit text's current text, never null
            // here. The sequence is handed to the view model's submit, which launches the upload
            // step.
            fragment.viewModel.submit(fragment.fields().asSequence().map {
                SNSApplicantDataDocumentViewModel.FieldEntry(it.field, it.editText.text.toString())
            })
        }
    }
}
