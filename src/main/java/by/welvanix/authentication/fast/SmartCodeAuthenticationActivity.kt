/*
 * Lets the user authenticate by typing a PIN on an on-screen digital keyboard and reports the
 * outcome through dispatchAuthResult. Key presses flow from the keyboard straight into the PIN
 * input view. A completed PIN is protected and sent to viewModel.checkAuthentication.
 * AuthenticationStateObserver then reacts to the returned state: it marks success, uses up one of
 * the remaining attempts, or finishes with an error code.
 */
package by.welvanix.authentication.fast

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import androidx.lifecycle.Observer
import app.auth.Event
import app.auth.PinProtector
import app.auth.ViewIds
import by.welvanix.ui.view.keyboard.DigitalKeyboardView
import by.welvanix.ui.view.pin.PinInputView
import by.st.priormobile.R

class SmartCodeAuthenticationActivity : FastAuthenticationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_code_authentication)

        // States arrive wrapped in Event, and the observer handles only those whose content is
        // non-null.
        viewModel.checkAuthenticationLiveData.observe(this, AuthenticationStateObserver())
        setUpViews()
    }

    private fun setUpViews() {
        findViewById<PinInputView>(ViewIds.pinInputView)!!.onPinChangeListener = PinListener()
        // The keyboard gets the PIN view's input interface, so digits go directly into the PIN
        // field rather than through this activity.
        findViewById<DigitalKeyboardView>(ViewIds.digitalKeyboardView)!!
            .setDigitalKeyboardInterface(findViewById<PinInputView>(ViewIds.pinInputView)!!.inputInterface)
        findViewById<TextView>(ViewIds.standardEnterButton)!!.apply {
            // Scope 0 labels the button as the standard entry and any other scope labels it as
            // cancel, but a click always returns RESULT_CANCELED.
            text = when (getAuthenticationScope()) {
                0 -> getString(R.string.authentication_fast_standard_enter)
                else -> getString(R.string.settings_smart_code_cancel)
            }
            setOnClickListener { dispatchAuthResult(Activity.RESULT_CANCELED) }
        }
    }

    private inner class PinListener : PinInputView.PinChangeListener {
        override fun onCountChanged(count: Int) {
        }

        /**
         * The CharArray is turned into a String and passed through PinProtector.protect before
         * reaching the view model, together with the current authentication scope.
         */
        override fun onPinComplete(pin: CharArray) {
            viewModel.checkAuthentication(
                getAuthenticationScope(),
                PinProtector.protect(String(pin))
            )
        }
    }

    private inner class AuthenticationStateObserver : Observer<Event<FastAuthenticationViewModel.CheckAuthenticationState>> {
        override fun onChanged(event: Event<FastAuthenticationViewModel.CheckAuthenticationState>) {
            event.content?.let { checkAuthenticationState ->
                handleState(checkAuthenticationState)
            }
        }

        private fun handleState(authenticationState: FastAuthenticationViewModel.CheckAuthenticationState) {
            // SUCCESS finishes with RESULT_OK, WRONG uses up an attempt and schedules a reset, and
            // ERROR dispatches -10. Any other state is ignored.
            return when (authenticationState) {
                FastAuthenticationViewModel.CheckAuthenticationState.SUCCESS -> onAuthenticationSuccess()
                // The reset is scheduled after onWrongPin whether or not attempts remain.
                FastAuthenticationViewModel.CheckAuthenticationState.WRONG -> onWrongPin().also { clearPinAfterDelay() }
                FastAuthenticationViewModel.CheckAuthenticationState.ERROR -> dispatchAuthResult(-10)
                else -> Unit
            }
        }

        private fun clearPinAfterDelay() {
            // The 1000 ms delay keeps the error state visible for about a second before the field
            // is cleared.
            Handler().postDelayed({
                findViewById<PinInputView>(ViewIds.pinInputView)!!.reset()
            }, 1000)
        }

        private fun onAuthenticationSuccess() {
            findViewById<PinInputView>(ViewIds.pinInputView)!!.showCompleteState()
            dispatchAuthResult(Activity.RESULT_OK)
        }

        private fun onWrongPin() {
            // The counter drops before the check. With 3 attempts, the first wrong PIN leaves 2
            // and retries. The third wrong PIN reaches 0 and dispatches -11.
            remainingAttempts--
            if (remainingAttempts != 0) {
                findViewById<PinInputView>(ViewIds.pinInputView)!!.showErrorState()
                retryAuthentication(remainingAttempts)
            } else {
                // no attempts left
                dispatchAuthResult(-11)
            }
        }

    }
}
