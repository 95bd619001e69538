/*
 * A documents screen titled for documents still to be submitted. All of its behaviour comes from
 * SNSDocumentsFragment.
 */
package com.ixrevan.sns.presentation.screen.documents.require

import android.content.Context
import androidx.fragment.app.Fragment
import by.st.priormobile.R
import com.ixrevan.sns.domain.GetApplicantDataAndUpdateStatusIfNeededUseCase
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import com.ixrevan.sns.presentation.screen.documents.SNSDocumentsFragment
import com.ixrevan.sns.presentation.screen.documents.SNSDocumentsFragment.Companion.withArguments

/** The applicant's documents, still to be submitted. */
internal class SNSRequireDocumentsFragment : SNSDocumentsFragment() {

    override val titleId: Int
        get() = R.string.sns_documents_require_title

    /**
     * Injection must run here, after attach, so that the factory field is set before the view
     * model is first used. The cast requires SNSAppActivity as the host, and
     * injectRequireDocuments fills this screen's fields.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as SNSAppActivity).component.injectRequireDocuments(this)
    }

    companion object {
        fun newInstance(applicantId: String, params: GetApplicantDataAndUpdateStatusIfNeededUseCase.Params): Fragment =
            SNSRequireDocumentsFragment().withArguments(applicantId, params)
    }
}
