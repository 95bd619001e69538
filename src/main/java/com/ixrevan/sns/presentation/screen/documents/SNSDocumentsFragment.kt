/*
 * Base of the three documents screens. A subclass supplies the title and injects the factory in
 * onAttach, and the view model built from that factory loads the documents. Each time the list
 * changes, the rows are rebuilt from scratch, and a tap on an unsubmitted document asks
 * SNSAppActivity to open it. When the activity posts a DOCUMENT_SUBMITTED result, the list is
 * loaded again.
 */
package com.ixrevan.sns.presentation.screen.documents

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.auth.BaseVmFragment
import app.auth.assistedViewModel
import by.st.priormobile.R
import com.ixrevan.sns.domain.GetApplicantDataAndUpdateStatusIfNeededUseCase
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import javax.inject.Inject

/**
 * A documents screen of the verification: a row a document with whether it was submitted; a document not yet
 * submitted opens on a tap.
 */
internal abstract class SNSDocumentsFragment : BaseVmFragment<SNSDocumentsViewModel>() {

    @Inject
    lateinit var factory: SNSDocumentsViewModel.Factory

    abstract val titleId: Int

    override val layoutId: Int
        get() = R.layout.sns_fragment_documents

    override val viewModel: SNSDocumentsViewModel by assistedViewModel { factory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvTitle).text = resourceText(titleId)
        val rows = view.findViewById<LinearLayout>(R.id.vgDocuments)
        viewModel.getDocuments().observe(viewLifecycleOwner) { documents ->
            rows.removeAllViews()
            documents.forEach { document ->
                rows.addView(TextView(requireContext()).apply {
                    text = getString(R.string.sns_document_row, document.type,
                        getString(if (document.isSubmitted) R.string.sns_document_submitted else R.string.sns_document_required))
                    setPadding(0, 24, 0, 24)
                    // Submitted rows get no click listener, so they cannot be opened again. The
                    // cast requires SNSAppActivity as the host.
                    if (!document.isSubmitted) setOnClickListener { (activity as SNSAppActivity).openDocument(document) }
                })
            }
        }
        // The listener sits on the activity's fragment manager because SNSAppActivity sets the
        // result there. Because it is tied to viewLifecycleOwner, it goes away with the view.
        requireActivity().supportFragmentManager.setFragmentResultListener(SNSAppActivity.DOCUMENT_SUBMITTED, viewLifecycleOwner) { _, _ ->
            viewModel.load()
        }
    }

    companion object {
        /**
         * Stores applicantId and params.force in the arguments. The view model reads "force" from
         * its SavedStateHandle and defaults to false.
         */
        fun <F : Fragment> F.withArguments(applicantId: String, params: GetApplicantDataAndUpdateStatusIfNeededUseCase.Params): F =
            apply { arguments = bundleOf("applicantId" to applicantId, "force" to params.force) }
    }
}
