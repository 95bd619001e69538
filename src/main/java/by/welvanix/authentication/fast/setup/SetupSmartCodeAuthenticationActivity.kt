/*
 * Runs a two-step code setup: the user types a code, then types it again to confirm it. The
 * digital keyboard feeds the PIN input view, and that view's listener moves the shared pinStep
 * from ENTERING to CONFIRMATION, keeping the first code in savedPin. A matching confirmation is
 * passed through PinProtector.protect and handed to submitAuthenticationSecret. A mismatch shows
 * an error and clears the input after one second, staying in confirmation. Cancel finishes with
 * result 1.
 */
package by.welvanix.authentication.fast.setup

import android.os.Bundle
import android.os.Handler

import app.auth.PinProtector
import by.welvanix.ui.view.pin.PinInputView
import by.st.priormobile.R
import android.widget.TextView
import by.welvanix.ui.view.keyboard.DigitalKeyboardView
import android.view.View

class SetupSmartCodeAuthenticationActivity : SetupFastAuthenticationActivity() {

    /**
     * Each access looks the view up again, and the !! throws if the id is missing, so these work
     * only after setContentView in onCreate.
     */
    private val pinInputView: PinInputView get() = findViewById<PinInputView>(R.id.pinInputView)!!
    private val hintView: TextView get() = findViewById<TextView>(R.id.hintView)!!
    private val digitalKeyboardView: DigitalKeyboardView get() = findViewById<DigitalKeyboardView>(R.id.digitalKeyboardView)!!
    private val cancelButton: View get() = findViewById<View>(R.id.cancelButton)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setup_smart_code_authentication)
        setupPinViews()
    }

    private fun setupPinViews() {
        pinInputView.onPinChangeListener = object : PinInputView.PinChangeListener {
            override fun onCountChanged(count: Int) {
                when (pinStep) {
                    PinEnteringStep.CONFIRMATION -> {
                        hintView.setText(R.string.authentication_fast_setup_smart_code_message_confirm)
                    }
                    else -> {}
                }
            }

            // A full PIN in ENTERING starts confirmation; in CONFIRMATION it is compared with the
            // stored first entry.
            override fun onPinComplete(pin: CharArray) {
                when (pinStep) {
                    PinEnteringStep.ENTERING -> startConfirmation()
                    PinEnteringStep.CONFIRMATION -> verifyConfirmation(pin)
                    else -> {}
                }
            }

            private fun verifyConfirmation(pin: CharArray) {
                // contentEquals compares characters rather than array identity, so a stored 1234
                // and an entered 1234 match.
                if (pin.contentEquals(savedPin)) {
                    pinInputView.showCompleteState()
                    // The secret is built from the view's current pin rather than from the pin
                    // argument.
                    val pin = String(pinInputView.pin)

                    val secret = PinProtector.protect(pin)

                    submitAuthenticationSecret(secret)
                } else {
                    showMismatchHint()
                    // pinStep stays CONFIRMATION and savedPin is kept, so only the second entry is
                    // retried.
                    scheduleHintReset()
                }
            }

            // After a mismatch, clear the input and return to the confirmation hint
            private fun scheduleHintReset() {
                // Handler() with no argument binds to the calling thread's looper.
                Handler().postDelayed({
                    pinInputView.reset()
                    hintView.setText(R.string.authentication_fast_setup_smart_code_message_confirm)
                }, 1000)
            }
        }

        digitalKeyboardView.setDigitalKeyboardInterface(pinInputView.inputInterface)
        cancelButton.setOnClickListener { finishWithResult(1) }

        // Starts the screen in the first step with an empty saved PIN.
        resetToEntering()
    }

    private fun startConfirmation() {
        pinStep = PinEnteringStep.CONFIRMATION
        hintView.setText(R.string.authentication_fast_setup_smart_code_message_confirm)
        // Taken before reset so the first entry is still available for the comparison.
        savedPin = pinInputView.pin
        pinInputView.reset()
    }

    private fun resetToEntering() {
        pinStep = PinEnteringStep.ENTERING
        hintView.setText(R.string.authentication_fast_setup_smart_code_message_start)
        savedPin = CharArray(0)
        pinInputView.reset()
    }

    private fun showMismatchHint() {
        hintView.setText(R.string.authentication_fast_setup_smart_code_message_wrong)
        pinInputView.showErrorState()
    }

    /**
     * Read by the listener, and changed only by startConfirmation and resetToEntering.
     */
    private var pinStep = PinEnteringStep.ENTERING
    private var savedPin: CharArray = CharArray(0)

    enum class PinEnteringStep {
        ENTERING,
        CONFIRMATION
    }
}
