/*
 * Collects a new access code, checks it and submits it, then hands the user on to the completion
 * screen. initView reads the security params, fills in the two inputs, the rule text and the
 * button handler. A valid submit stores the code in the view model's data holder and calls
 * startFlow. observeViewModel sends progress states to the shared observer and turns the result
 * into an error message or a navigate event, which the base class answers with proceedToNextStep.
 */
package by.welvanix.user.access

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.welvanix.user.access.viewmodel.SetACodeViewModel
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.utils.password.PasswordStrengthLevel
import app.auth.Event
import app.auth.LetUtils
import app.auth.OperationResult
import app.auth.SecurityParams
import androidx.lifecycle.Observer
import by.welvanix.ui.password.PasswordInputView
import android.widget.TextView
import org.koin.androidx.scope.lifecycleScope

class SetACodeFragment : UserAccessProvidingFragment() {

    /**
     * Each getter looks its view up again on every access: requireView throws if the fragment has
     * no view, and the !! throws if the layout lacks the id.
     */
    private val enterACodeView: PasswordInputView get() = requireView().findViewById<PasswordInputView>(R.id.enterACodeView)!!
    private val confirmACodeView: PasswordInputView get() = requireView().findViewById<PasswordInputView>(R.id.confirmACodeView)!!
    private val aCodeRuleView: TextView get() = requireView().findViewById<TextView>(R.id.aCodeRuleView)!!
    private val nextButton: View get() = requireView().findViewById<View>(R.id.nextButton)!!

    override val viewModel: SetACodeViewModel by lazy {
        hostActivity.lifecycleScope.get(SetACodeViewModel::class, null, null)
    }

    /**
     * The base onResume passes this number to the host's progress segments; restore mode counts
     * one step more than registration, and this screen is one step after the password screen in
     * both modes.
     */
    override fun getStepNumber(): Int {
        return when (hostActivity.accessProvidingMode) {
            AccessProvidingMode.RESTORE_ACCESS -> 6
            AccessProvidingMode.REGISTRATION -> 5
        }
    }

    override fun proceedToNextStep() {
        val hasBelorussianNumber = viewModel.dataHolder.getPhoneData().isBelorussianNumber()
        val login = viewModel.dataHolder.getUserData().getLogin()
        AccessProvidingCompleteActivity.start(hostActivity, hasBelorussianNumber, login, hostActivity.accessProvidingMode)
    }

    lateinit var securityParams: SecurityParams

    /**
     * Must run once the view exists. The block passed to safeLet only builds a function, which the
     * trailing ?.invoke() runs, so nothing is wired when safeLet yields null.
     */
    fun initView() {
        securityParams = PriorMobileApp.getInstance().mobileSettings.getSecurityParams()
        // The view setup runs only when both the params and the context are available
        LetUtils.safeLet(securityParams, getContext()) { bean, context ->
            {
                enterACodeView.setSecurityParams(bean)
                confirmACodeView.setSecurityParams(bean)
                aCodeRuleView.text = String.format(
                    context.getString(R.string.access_providing_acode_rules_text),
                    bean.minLength,
                    bean.maxLength
                )
                nextButton.setOnClickListener {
                    submitIfValid(bean)
                }
            }
        }?.invoke()
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing its message on the
     * matching input and returning false; with minLength 4 and maxLength 6, a non-empty
     * seven-character code with a non-empty confirmation fails on length, so a mismatch is not
     * reported for it.
     */
    fun validateInput(params: SecurityParams): Boolean {
        val currentACode = enterACodeView.text
        val currentACodeRepeat = confirmACodeView.text

        val lengthError = getString(R.string.access_providing_acode_validation_error_length)

        if (currentACode.isEmpty()) {
            enterACodeView.setError(R.string.access_providing_acode_validation_error_empty)
            return false
        }

        if (currentACodeRepeat.isEmpty()) {
            confirmACodeView.setError(R.string.access_providing_acode_validation_error_repeat_empty)
            return false
        }

        if (currentACode.length < params.minLength || currentACode.length > params.maxLength) {
            enterACodeView.setError(String.format(lengthError, params.minLength, params.maxLength))
            return false
        }

        if (currentACode == viewModel.dataHolder.getPassword()) {
            enterACodeView.setError(R.string.access_providing_acode_validation_error_compare_with_password)
            return false
        }

        // Any strength level whose value is below REASONABLE's is rejected.
        if (enterACodeView.strengthLevel.value < PasswordStrengthLevel.REASONABLE.value) {
            enterACodeView.setError(R.string.access_providing_acode_validation_error_strength)
            return false
        }

        if (currentACode != currentACodeRepeat) {
            confirmACodeView.setError(R.string.access_providing_acode_validation_error_compare)
            return false
        }

        return true
    }

    fun submitIfValid(params: SecurityParams) {
        if (validateInput(params)) {
            val currentACode = enterACodeView.text
            viewModel.dataHolder.setAccessCode(currentACode)
            viewModel.startFlow(accessMode)
        }
    }

    fun observeViewModel() {
        viewModel.progressLiveData.observe(viewLifecycleOwner, ProgressObserver())

        viewModel.completeLiveDataView.observe(viewLifecycleOwner, Observer<Event<OperationResult<Boolean>>> { event ->
            event.pass()?.also {
                // A success only emits the navigate event; the base class's observer then calls
                // proceedToNextStep.
                if (it.isError()) {
                    handleError(it.error)
                } else {
                    viewModel.emitNavigateToNextStep()
                }
            }
        })
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        initView()
        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_input_acode, container, false)
    }

    /**
     * eventManager is set in onActivityCreated, which runs before the fragment resumes or pauses.
     */
    override fun onPause() {
        super.onPause()
        eventManager.trackACodeScreenHidden()
    }

    override fun onResume() {
        super.onResume()
        eventManager.trackACodeScreenShown()
    }
}
