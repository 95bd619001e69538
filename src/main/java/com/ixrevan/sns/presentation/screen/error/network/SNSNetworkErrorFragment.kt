/*
 * Shows the screen for a network failure, with the same flow as the init error screen. An
 * Error.Network travels in the fragment arguments, its description feeds createErrorState, and the
 * retry button calls reInit on NetworkErrorViewModel. This screen also sets its title, subtitle
 * and button label at runtime through getLocalizedText.
 */
package com.ixrevan.sns.presentation.screen.error.network

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.auth.CaptureResult
import app.auth.NetworkErrorViewModel
import app.auth.ViewModelFragment
import butterknife.BindView
import by.st.priormobile.R
import com.ixrevan.sns.core.data.model.Error
import com.ixrevan.sns.presentation.screen.SNSAppActivity

internal class SNSNetworkErrorFragment : ViewModelFragment<NetworkErrorViewModel>() {

    override val viewModel: NetworkErrorViewModel by viewModels { viewModelFactory }

    @BindView(R.id.tvTitle)
    lateinit var tvTitle: TextView

    @BindView(R.id.tvSubTitle)
    lateinit var tvSubTitle: TextView

    @BindView(R.id.btnTryAgain)
    lateinit var btnTryAgain: Button

    override fun createErrorState(): CaptureResult {
        // A missing argument, or one of another Error subtype, gives a null description through
        // the safe cast.
        return CaptureResult.Builder((arguments?.getSerializable(ARG_ERROR) as? Error.Network)?.description)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as SNSAppActivity).component.injectNetworkError(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tvTitle.text = getLocalizedText(R.string.sns_oops_network_title)
        tvSubTitle.text = getLocalizedText(R.string.sns_oops_network_html)
        btnTryAgain.text = getLocalizedText(R.string.sns_oops_action_retry)

        btnTryAgain.setOnClickListener { viewModel.reInit() }
    }

    override val layoutId: Int get() = R.layout.sns_fragment_network_error

    override fun hasToolbar(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        private const val ARG_ERROR = "arg_error"

        /**
         * The error is kept in the arguments Bundle, which Android restores when it recreates the
         * fragment, so the description survives recreation. To be stored this way it must be
         * Serializable.
         */
        fun create(error: Error.Network): Fragment {
            val fragment = SNSNetworkErrorFragment()
            val args = Bundle()
            args.putSerializable(ARG_ERROR, error)
            fragment.arguments = args
            return fragment
        }
    }
}
