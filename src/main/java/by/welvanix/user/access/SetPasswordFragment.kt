/*
 * Collects a new password on the access-providing flow, checks it, stores it and moves on to the
 * access-code screen. initView reads the security params and wires the inputs, rule text and
 * button. The button runs validateInput, and on success the password goes into the view model's
 * passwordDataHolder. The emitted navigate event reaches the base class's observer, which calls
 * proceedToNextStep to navigate to the set-access-code fragment.
 */
package by.welvanix.user.access

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import by.st.priormobile.PriorMobileApp
import by.st.priormobile.R
import by.st.priormobile.utils.password.PasswordStrengthLevel
import app.auth.LetUtils
import app.auth.SecurityParams
import app.auth.SetPasswordViewModel
import by.welvanix.ui.password.PasswordInputView
import android.widget.TextView
import org.koin.androidx.scope.lifecycleScope

class SetPasswordFragment : UserAccessProvidingFragment() {

    private val enterPasswordView: PasswordInputView get() = requireView().findViewById<PasswordInputView>(R.id.enterPasswordView)!!
    private val confirmPasswordView: PasswordInputView get() = requireView().findViewById<PasswordInputView>(R.id.confirmPasswordView)!!
    private val passwordRuleView: TextView get() = requireView().findViewById<TextView>(R.id.passwordRuleView)!!
    private val nextButton: View get() = requireView().findViewById<View>(R.id.nextButton)!!

    override val viewModel: SetPasswordViewModel by lazy {
        hostActivity.lifecycleScope.get(SetPasswordViewModel::class, null, null)
    }

    /**
     * Restore mode counts one step more than registration; the access-code screen follows at the
     * next number.
     */
    override fun getStepNumber(): Int {
        return when (hostActivity.accessProvidingMode) {
            AccessProvidingMode.RESTORE_ACCESS -> 5
            AccessProvidingMode.REGISTRATION -> 4
        }
    }

    /**
     * Runs only through the base class's navigate observer, after submitIfValid has stored the
     * password.
     */
    override fun proceedToNextStep() {
        NavHostFragment.findNavController(this).navigate(R.id.actionSetPasswordFragmentToSetACodeFragment)
    }

    lateinit var securityParams: SecurityParams

    /**
     * The click handler captures these params, so every later validation uses the limits read
     * here.
     */
    fun initView() {
        securityParams = PriorMobileApp.getInstance().mobileSettings.getSecurityParams()
        // The view setup runs only when both the params and the context are available
        LetUtils.safeLet(securityParams, getContext()) { bean, context ->
            {
                enterPasswordView.setSecurityParams(bean)
                confirmPasswordView.setSecurityParams(bean)
                passwordRuleView.text = String.format(
                    context.getString(R.string.access_providing_password_rules_text),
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
     * Checks stop at the first failure, which sets an error on one input and returns false; with
     * minLength 8 and maxLength 16, "abc" against an empty confirmation fails on the empty
     * confirmation before its length is checked.
     */
    fun validateInput(params: SecurityParams): Boolean {
        val currentPassword = enterPasswordView.text
        val currentPasswordRepeat = confirmPasswordView.text

        val lengthError = getString(R.string.access_providing_password_validation_error_length)

        if (currentPassword.isEmpty()) {
            enterPasswordView.setError(R.string.access_providing_password_validation_error_empty)
            return false
        }

        if (currentPasswordRepeat.isEmpty()) {
            confirmPasswordView.setError(R.string.access_providing_password_validation_error_repeat_empty)
            return false
        }

        if (currentPassword.length < params.minLength || currentPassword.length > params.maxLength) {
            enterPasswordView.setError(String.format(lengthError, params.minLength, params.maxLength))
            return false
        }

        // Strength comes from the input view's own level; any level whose value is below
        // REASONABLE's fails.
        if (enterPasswordView.strengthLevel.value < PasswordStrengthLevel.REASONABLE.value) {
            enterPasswordView.setError(R.string.access_providing_password_validation_error_strength)
            return false
        }

        if (currentPassword != currentPasswordRepeat) {
            confirmPasswordView.setError(R.string.access_providing_password_validation_error_compare)
            return false
        }

        return true
    }

    /**
     * Nothing is stored and no navigation happens unless every check passes.
     */
    fun submitIfValid(params: SecurityParams) {
        if (validateInput(params)) {
            val currentPassword = enterPasswordView.text
            viewModel.passwordDataHolder.setData(currentPassword)
            viewModel.emitNavigateToNextStep()
        }
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_input_password, container, false)
    }

    /**
     * Screen hide and show events go to the tracker the base class creates in onActivityCreated.
     */
    override fun onPause() {
        super.onPause()
        eventManager.trackPasswordScreenHidden()
    }

    override fun onResume() {
        super.onResume()
        eventManager.trackPasswordScreenShown()
    }
}
