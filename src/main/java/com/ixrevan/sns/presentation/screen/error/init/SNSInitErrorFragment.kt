/*
 * Shows the screen for a failed initialization. The factory stores an Error.Init in the fragment
 * arguments, createErrorState reads its description back, and the refresh button asks
 * InitErrorViewModel to re-run initialization. Injection in onAttach must happen before viewModel
 * is first read, because the viewModels delegate is lazy and uses the injected factory.
 */
package com.ixrevan.sns.presentation.screen.error.init

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.auth.CaptureResult
import app.auth.InitErrorViewModel
import app.auth.ViewModelFragment
import butterknife.BindView
import by.st.priormobile.R
import com.ixrevan.sns.core.data.model.Error
import com.ixrevan.sns.presentation.screen.SNSAppActivity

internal class SNSInitErrorFragment : ViewModelFragment<InitErrorViewModel>() {

    override val viewModel: InitErrorViewModel by viewModels { viewModelFactory }

    @BindView(R.id.btnRefresh)
    lateinit var btnRefresh: ImageButton

    override fun createErrorState(): CaptureResult {
        // The safe cast gives a null description when the argument is missing or is not an
        // Error.Init, and that null is passed to the builder unchanged.
        return CaptureResult.Builder((arguments?.getSerializable(ARG_ERROR) as? Error.Init)?.description)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as SNSAppActivity).component.injectInitError(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnRefresh.setOnClickListener { viewModel.reInit() }
    }

    override val layoutId: Int get() = R.layout.sns_fragment_init_error

    override fun hasToolbar(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        private const val ARG_ERROR = "arg_error"

        fun create(error: Error.Init): Fragment {
            val fragment = SNSInitErrorFragment()
            val args = Bundle()
            args.putSerializable(ARG_ERROR, error)
            fragment.arguments = args
            return fragment
        }
    }
}
