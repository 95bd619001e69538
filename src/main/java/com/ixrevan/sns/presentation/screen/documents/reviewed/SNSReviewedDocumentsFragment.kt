/*
 * A documents screen titled for a reviewed applicant. Listing, tapping and reloading all come from
 * SNSDocumentsFragment.
 */
package com.ixrevan.sns.presentation.screen.documents.reviewed

import android.content.Context
import androidx.fragment.app.Fragment
import by.st.priormobile.R
import com.ixrevan.sns.domain.GetApplicantDataAndUpdateStatusIfNeededUseCase
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import com.ixrevan.sns.presentation.screen.documents.SNSDocumentsFragment
import com.ixrevan.sns.presentation.screen.documents.SNSDocumentsFragment.Companion.withArguments

/** The applicant's documents, shown while its status is Reviewed. */
internal class SNSReviewedDocumentsFragment : SNSDocumentsFragment() {

    override val titleId: Int
        get() = R.string.sns_documents_reviewed_title

    /**
     * The factory must be injected on attach, before onViewCreated first reads the view model. The
     * cast requires SNSAppActivity as the host, and injectReviewedDocuments fills this screen's
     * fields.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as SNSAppActivity).component.injectReviewedDocuments(this)
    }

    companion object {
        fun newInstance(applicantId: String, params: GetApplicantDataAndUpdateStatusIfNeededUseCase.Params): Fragment =
            SNSReviewedDocumentsFragment().withArguments(applicantId, params)
    }
}
