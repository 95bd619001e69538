/*
 * Hosts the verification flow by showing the documents screen that matches the applicant's status.
 * On attach it pulls its dependencies from the hosting activity's component, and the view model is
 * then built through the injected factory. When the view is created it observes two streams. One
 * toggles the progress view. The other, on each unconsumed state event, adds the matching
 * documents fragment to the container in a child transaction that goes onto the back stack.
 */
package com.ixrevan.sns.presentation.screen.verification

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import butterknife.BindView
import com.ixrevan.sns.core.data.model.ApplicantStatus
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import com.ixrevan.sns.presentation.screen.documents.require.SNSRequireDocumentsFragment
import com.ixrevan.sns.presentation.screen.documents.reviewed.SNSReviewedDocumentsFragment
import com.ixrevan.sns.presentation.screen.documents.reviewing.SNSReviewingDocumentsFragment
import com.ixrevan.sns.presentation.screen.documents.submitting.SNSSubmittingDocumentsFragment
import app.auth.BaseVmFragment
import by.st.priormobile.R
import app.auth.assistedViewModel
import javax.inject.Inject

internal class SNSVerificationFragment : BaseVmFragment<SNSVerificationViewModel>() {

    /**
     * Set by injectVerification in onAttach, which runs before onViewCreated first reads
     * viewModel.
     */
    @Inject
    lateinit var factory: SNSVerificationViewModel.Factory

    override val layoutId: Int
        get() = R.layout.sns_fragment_verification

    // The view model is created through the injected assisted factory
    override val viewModel: SNSVerificationViewModel by assistedViewModel { factory }

    /**
     * Shown while progressVisible is true and set to GONE otherwise, so it takes no layout space
     * when hidden.
     */
    @BindView(R.id.pbProgress)
    lateinit var pbProgress: ViewGroup

    override fun onAttach(context: Context) {
        // Injection runs after super.onAttach, and the cast requires the host to be an
        // SNSAppActivity.
        super.onAttach(context)
        (activity as SNSAppActivity).component.injectVerification(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.progressVisible.observe(viewLifecycleOwner) { visible ->
            pbProgress.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // A transaction starts only when both data and getContentIfNotHandled() are non-null;
        // either being null does nothing.
        viewModel.state.observe(viewLifecycleOwner) { data ->
            data?.getContentIfNotHandled()?.let { state ->
                // Show the documents screen matching the applicant's status
                with(childFragmentManager.beginTransaction()) {
                    // Each handled status adds a new fragment with its own tag, passing on
                    // applicantId and params; any other status adds nothing, but the empty
                    // transaction is still committed.
                    when (state.status) {
                        ApplicantStatus.None -> {
                            add(
                                R.id.vg_container,
                                SNSRequireDocumentsFragment.newInstance(state.applicantId, state.params),
                                "RequireDocumentsFragment"
                            )
                        }
                        ApplicantStatus.Submitting -> {
                            add(
                                R.id.vg_container,
                                SNSSubmittingDocumentsFragment.newInstance(state.applicantId, state.params),
                                "SubmittingDocumentsFragment"
                            )
                        }
                        ApplicantStatus.Reviewing -> {
                            add(
                                R.id.vg_container,
                                SNSReviewingDocumentsFragment.newInstance(state.applicantId, state.params),
                                "ReviewingDocumentsFragment"
                            )
                        }
                        ApplicantStatus.Reviewed -> {
                            add(
                                R.id.vg_container,
                                SNSReviewedDocumentsFragment.newInstance(state.applicantId, state.params),
                                "ReviewedDocumentsFragment"
                            )
                        }
                        else -> {}
                    }
                    // With the transaction on the back stack, pressing back removes the added
                    // documents fragment from vg_container. A later event stacks another fragment
                    // rather than replacing this one.
                    addToBackStack(null)
                    commit()
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so all data for the screen comes through the view model.
         */
        fun newInstance(): Fragment = SNSVerificationFragment()
    }
}
