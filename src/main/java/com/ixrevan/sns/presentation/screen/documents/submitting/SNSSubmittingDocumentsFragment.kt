/*
 * Provides the documents screen for an applicant whose status is Submitting. It sets the screen
 * title and has the app activity's component inject it once attached. It builds itself with the
 * applicant id and use case params through the shared withArguments helper.
 */
package com.ixrevan.sns.presentation.screen.documents.submitting

import android.content.Context
import androidx.fragment.app.Fragment
import by.st.priormobile.R
import com.ixrevan.sns.domain.GetApplicantDataAndUpdateStatusIfNeededUseCase
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import com.ixrevan.sns.presentation.screen.documents.SNSDocumentsFragment
import com.ixrevan.sns.presentation.screen.documents.SNSDocumentsFragment.Companion.withArguments

/** The applicant's documents, shown while its status is Submitting. */
internal class SNSSubmittingDocumentsFragment : SNSDocumentsFragment() {

    override val titleId: Int
        get() = R.string.sns_documents_submitting_title

    override fun onAttach(context: Context) {
        // Injection runs after super.onAttach so the activity is set. The cast throws if the host
        // is not SNSAppActivity.
        super.onAttach(context)
        (activity as SNSAppActivity).component.injectSubmitting(this)
    }

    companion object {
        fun newInstance(applicantId: String, params: GetApplicantDataAndUpdateStatusIfNeededUseCase.Params): Fragment =
            SNSSubmittingDocumentsFragment().withArguments(applicantId, params)
    }
}
