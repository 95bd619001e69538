/*
 * Shared base for the step where the user enters a one-time code sent to their phone.
 * onActivityCreated wires the view-model observers, then the views, then the subclass's
 * setupOtpReceiver, which can fill the PinView with an incoming code. The next button saves the
 * code and calls checkMCode, and a successful result from checkMCodeLiveDataView emits the
 * navigate event, after which proceedToNextStep opens the set-password screen. Off production,
 * tapping the PinView requests a test code, which arrives through testMCodeLiveDataView.
 */
package by.welvanix.user.access

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import by.welvanix.ui.view.keyboard.DigitalKeyboardView
import by.welvanix.user.access.viewmodel.MCodeRegistrationViewModel
import by.st.priormobile.R
import by.st.priormobile.enumes.BaseUrl
import by.st.priormobile.receiver.OtpReceiverException
import com.chaos.view.PinView
import app.auth.ConnectionParametersProvider
import app.auth.MessageDialogBuilder
import app.auth.OtpReceiverCallback
import app.auth.Outcomes
import app.auth.PinTouchListener
import app.auth.ViewIds
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope

abstract class BaseMCodeDataFragment : UserAccessProvidingFragment() {

    override val viewModel: MCodeRegistrationViewModel by lazy {
        hostActivity.lifecycleScope.get<MCodeRegistrationViewModel>(MCodeRegistrationViewModel::class, null, null)
    }
    private val connectionParametersModule: ConnectionParametersProvider by inject()

    override fun getStepNumber(): Int {
        // The exhaustive when over both modes gives step 3 for registration and step 4 for
        // restoring access.
        return when (hostActivity.accessProvidingMode) {
            AccessProvidingMode.REGISTRATION -> 3
            AccessProvidingMode.RESTORE_ACCESS -> 4
        }
    }

    override fun proceedToNextStep() {
        val navController = NavHostFragment.findNavController(this)
        navController.navigate(R.id.actionMCodeFragmentToSetPasswordFragment)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are attached before the views are bound and before the receiver is set up, so
        // results are watched before any request or code can arrive.
        observeViewModel()
        bindViews()
        setupOtpReceiver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_input_mcode, container, false)
    }

    override fun onResume() {
        super.onResume()
        // eventManager is started in onResume and stopped in onPause, so it runs only while the
        // fragment is in the foreground.
        eventManager.startEvents()
    }

    override fun onPause() {
        super.onPause()
        eventManager.stopEvents()
    }

    protected abstract fun setupOtpReceiver()

    private fun setupOtpInput() {
        requireView().findViewById<PinView>(ViewIds.otpInputView).requestFocus()

        // The PinView's input connection is given to the on-screen DigitalKeyboardView so its keys
        // type into the PinView. The !! throws if the PinView returns no connection.
        val ic = requireView().findViewById<PinView>(ViewIds.otpInputView).onCreateInputConnection(EditorInfo())
        val keyboard = requireView().findViewById<DigitalKeyboardView>(ViewIds.digitalKeyboardView)
        keyboard.setInputConnection(ic!!)

        requireView().findViewById<PinView>(ViewIds.otpInputView).addTextChangedListener(OtpInputWatcher())
        requireView().findViewById<PinView>(ViewIds.otpInputView).requestFocus()
        requireView().findViewById<PinView>(ViewIds.otpInputView).setOnTouchListener(PinTouchListener(requireView().findViewById<PinView>(ViewIds.otpInputView)))
        // The test-code tap is wired only when the configured URL differs from the production one.
        if (connectionParametersModule.getConnectionParameters().url != BaseUrl.PROD.url) {
            requireView().findViewById<PinView>(ViewIds.otpInputView).setOnClickListener {
                viewModel.requestTestMCode()
            }
        }
    }

    private fun bindViews() {
        setupOtpInput()

        requireView().findViewById<TextView>(ViewIds.mcodeHintView).text = String.format(
            getString(
                R.string.access_providing_mcode_hint_format,
                viewModel.dataHolder.getPhoneData().formattedPhoneNumber
            )
        )
        requireView().findViewById<TextView>(ViewIds.mcodeNotReceivedHintView).setOnClickListener {
            eventManager.notReceivedClicked()
            val dialog = MessageDialogBuilder(hostActivity)
            dialog.setTitle(R.string.access_providing_mcode_not_received_dialog_title)
            dialog.setMessage(R.string.access_providing_mcode_not_received_dialog_text)
            dialog.create().show()
        }
        requireView().findViewById<Button>(ViewIds.nextButton).setOnClickListener {
            // The code is stored in the data holder before it is checked, so later steps can read
            // the same value.
            val mcode = requireView().findViewById<PinView>(ViewIds.otpInputView).text.toString()
            viewModel.dataHolder.setMCode(mcode)

            viewModel.checkMCode(mcode)
        }
    }

    private fun observeViewModel() {
        viewModel.testMCodeLiveDataView.observe(viewLifecycleOwner) { event ->
            val outcome = event.getContentIfNotHandled() ?: return@observe

            if (Outcomes.hasError(outcome)) {
                reportError(outcome.error)
            } else {
                // Filling the PinView fires OtpInputWatcher, which enables the next button once
                // the code is full length.
                requireView().findViewById<PinView>(ViewIds.otpInputView).setText(outcome.data)
            }
        }

        viewModel.progressLiveData.observe(viewLifecycleOwner, ProgressObserver())

        viewModel.checkMCodeLiveDataView.observe(viewLifecycleOwner) { event ->
            val outcome = event.getContentIfNotHandled() ?: return@observe

            if (Outcomes.hasError(outcome)) {
                reportError(outcome.error)
            } else {
                // Only a successful check emits the navigate event. Errors are reported and the
                // user stays on this step.
                viewModel.emitNavigateToNextStep()
            }
        }
    }

    protected inner class OtpListener : OtpReceiverCallback {
        override fun onOtpReceived(otp: String) {
            // An SMS can arrive when the fragment has no view, and requireView would then throw.
            // The null check skips the code instead.
            if (view?.findViewById<PinView>(ViewIds.otpInputView) != null) {
                requireView().findViewById<PinView>(ViewIds.otpInputView).setText(otp)
            }
        }

        override fun onOtpError(exception: OtpReceiverException) {
        }
    }

    private inner class OtpInputWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (null != s) {
                // The button is enabled only when the text length equals the PinView's item count.
                // For example, with 4 items, "123" disables it and "1234" enables it.
                requireView().findViewById<Button>(ViewIds.nextButton).isEnabled =
                    requireView().findViewById<PinView>(ViewIds.otpInputView).itemCount == s.length
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }
}
