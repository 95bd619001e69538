/*
 * Runs the fast authentication check with the platform biometric prompt, once the first layout
 * pass is done. Prompt callbacks arrive on a private single-thread executor, which is shut down in
 * onDestroy. Success, cancellation, lockout and other errors are passed to the base class's
 * dispatchAuthResult and retryAuthentication. Changes to the shared remainingAttempts counter and
 * to dialogs are posted to the UI thread.
 */
package by.welvanix.authentication.fast

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import by.st.priormobile.R
import app.auth.ConfirmCallback
import app.auth.ConfirmDialog
import app.auth.ViewIds
import java.util.concurrent.Executors

class BiometricAuthenticationActivity : FastAuthenticationActivity() {

    /**
     * Passed to BiometricPrompt, so every AuthenticationCallback method runs on this one
     * background thread. That is why the counter and dialog work below goes through runOnUiThread.
     */
    private val promptExecutor = Executors.newSingleThreadExecutor()

    override fun onDestroy() {
        promptExecutor.shutdown()
        super.onDestroy()
    }

    private fun showBiometricPrompt() {
        val executor = promptExecutor
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.settings_message_confirm_action))
            .setNegativeButtonText(getString(R.string.root_cancel))
            .build()
        BiometricPrompt(this, executor, BiometricCallback()).authenticate(promptInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_authentication_biometric)
        // The prompt is shown once the layout has been laid out for the first time
        findViewById<ConstraintLayout>(ViewIds.rootContainer)!!.apply {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself before showing the prompt, so later layout
                    // passes do not open the prompt a second time.
                    findViewById<ConstraintLayout>(ViewIds.rootContainer)!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    showBiometricPrompt()
                }
            })
        }
    }

    inner class BiometricCallback : BiometricPrompt.AuthenticationCallback() {

        @SuppressLint("SwitchIntDef")
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            // Once the counter has reached 0, -11 has already been dispatched, so errors the
            // prompt reports afterwards are ignored.
            if (remainingAttempts == 0)
                return
            when (errorCode) {
                // Cancelling, or pressing the negative button, yields 0, the value of
                // RESULT_CANCELED. Scope 0 then opens the standard entry and scope 1 finishes.
                BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> dispatchAuthResult(0)
                // A lockout costs one attempt, the same as a biometric that was not recognised.
                BiometricPrompt.ERROR_LOCKOUT -> handleFailedAttempt()
                else -> runOnUiThread {
                    // Any other error is shown with the platform's message. Confirming the dialog
                    // counts as a cancel.
                    ConfirmDialog(
                        this@BiometricAuthenticationActivity,
                        errString.toString(),
                        object : ConfirmCallback {
                            override fun onConfirm() {
                                dispatchAuthResult(0)
                            }
                        }).show()
                }
            }
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            handleFailedAttempt()
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            dispatchAuthResult(Activity.RESULT_OK)
        }

        private fun handleFailedAttempt() {
            runOnUiThread {
                // Worked example: 3 becomes 2, which is stored through retryAuthentication. When
                // the counter goes from 1 to 0, -11 is dispatched instead, which resets fast
                // authentication for the scope.
                remainingAttempts--
                if (remainingAttempts == 0)
                    dispatchAuthResult(-11)
                else
                    retryAuthentication(remainingAttempts)
            }
        }
    }
}
