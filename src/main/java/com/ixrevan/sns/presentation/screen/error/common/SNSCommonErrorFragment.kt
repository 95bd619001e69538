/*
 * Shows a full-screen error for a common error passed in as a fragment argument, with a localized
 * title, an HTML subtitle whose links go to the view model, and a go-back button. create stores
 * the error in the arguments bundle, and createErrorState reads it back to build the capture
 * result. onAttach injects dependencies through the hosting activity's component before the lazily
 * created view model is first read in onViewCreated.
 */
package com.ixrevan.sns.presentation.screen.error.common

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import butterknife.BindView
import by.st.priormobile.R
import com.ixrevan.sns.presentation.screen.SNSAppActivity
import app.auth.CaptureResult
import app.auth.DefaultErrorProvider
import app.auth.SNSLayoutIds
import app.auth.SNSStrings
import app.auth.TextViewUtils
import app.auth.ViewModelFragment

class SNSCommonErrorFragment : ViewModelFragment<DefaultErrorProvider>() {

    companion object {
        private const val ARG_ERROR = "arg_error"

        /**
         * The error goes into the arguments bundle, which the framework keeps across fragment
         * re-creation; createErrorState reads it back under the same key.
         */
        fun create(error: com.ixrevan.sns.core.data.model.Error.Common): Fragment {
            return SNSCommonErrorFragment().apply {
                arguments = bundleOf(
                    ARG_ERROR to error
                )
            }
        }
    }

    @BindView(R.id.btnGoBack) lateinit var btnGoBack: Button
    @BindView(R.id.tvTitle) lateinit var tvTitle: TextView
    @BindView(R.id.tvSubtitle) lateinit var tvSubtitle: TextView

    override fun createErrorState(): CaptureResult {
        // If the arguments are missing or hold another type, the as? cast yields null and the
        // result is built with a null error.
        val error = arguments?.getSerializable(ARG_ERROR)
        val commonError = error as? com.ixrevan.sns.core.data.model.Error.Common
        return CaptureResult.Builder(error = commonError?.let { it.description })
    }

    /**
     * The delegate is lazy, so the factory is read on first access, after onAttach has injected
     * it.
     */
    override val viewModel: DefaultErrorProvider by viewModels { viewModelFactory }

    /**
     * The cast throws if the host is not an SNSAppActivity; injection must run here so
     * viewModelFactory is set before viewModel is touched.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as SNSAppActivity).component.injectCommonError(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both strings are parsed as HTML, so markup in the localized text renders as styled text
        // and tappable links.
        tvTitle.text = TextViewUtils.fromHtml(getLocalizedString(SNSStrings.sns_oops_fatal_title))
        tvSubtitle.text = TextViewUtils.fromHtml(getLocalizedString(SNSStrings.sns_oops_fatal_html))
        // Links tapped in the subtitle are handed to the view model
        TextViewUtils.setOnLinkClickListener(tvSubtitle) {
            viewModel.openUrl(it)
        }
        btnGoBack.text = getLocalizedText(SNSStrings.sns_oops_action_goBack)
        btnGoBack.setOnClickListener {
            viewModel.onBackClicked()
        }
    }

    override val layoutId: Int get() = SNSLayoutIds.sns_fragment_common_error

    override fun hasToolbar() = false
}
