/*
 * Runs fast authentication with a drawn pattern. The pattern is hashed and compared with the
 * stored secret by the view model. CheckStateObserver turns the result into success, a wrong try
 * or an error. A wrong try decrements the shared counter, marks the pattern as wrong, and clears
 * it a second later. The bottom button cancels, leading to the standard entry for scope 0 or
 * finishing for scope 1.
 */
package by.welvanix.authentication.fast

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import androidx.lifecycle.Observer
import by.st.priormobile.R
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.utils.PatternLockUtils
import app.auth.Event
import app.auth.ViewIds
import com.andrognito.patternlockview.listener.PatternLockViewListener

class GraphicKeyAuthenticationActivity : FastAuthenticationActivity() {

    inner class CheckStateObserver : Observer<Event<FastAuthenticationViewModel.CheckAuthenticationState>> {
        override fun onChanged(event: Event<FastAuthenticationViewModel.CheckAuthenticationState>) {
            handleCheckEvent(event)
        }

        private fun handleCheckEvent(event: Event<FastAuthenticationViewModel.CheckAuthenticationState>) {
            // Events without content are ignored.
            val checkState = event.content ?: return
            handleCheckState(checkState)
        }

        // A wrong pattern stays visible for a second before it is cleared
        private fun scheduleClearPattern() {
            // The Handler is bound to the main thread's looper, because the observer runs there.
            // The pattern is cleared only if it is still in WRONG mode, so a pattern whose mode
            // changed in the meantime is left alone.
            Handler().postDelayed({
                if (findViewById<PatternLockView>(ViewIds.patternView)!!.patternViewMode == PatternLockView.PatternViewMode.WRONG) {
                    findViewById<PatternLockView>(ViewIds.patternView)!!.clearPattern()
                }
            }, 1000)
        }

        private fun handleCheckState(checkState: FastAuthenticationViewModel.CheckAuthenticationState) {
            when (checkState) {
                FastAuthenticationViewModel.CheckAuthenticationState.SUCCESS -> dispatchAuthResult(
                    Activity.RESULT_OK
                )
                FastAuthenticationViewModel.CheckAuthenticationState.WRONG -> {
                    handleWrongAttempt()
                    scheduleClearPattern()
                }
                // An ERROR result dispatches -10, which opens the standard entry for scope 0 and
                // finishes without a result for scope 1.
                FastAuthenticationViewModel.CheckAuthenticationState.ERROR -> dispatchAuthResult(
                    -10
                )
            }
        }

        private fun handleWrongAttempt() {
            // Worked example: with 3 left, a wrong pattern leaves 2, which is stored. With 1 left,
            // the count reaches 0 and -11 is dispatched, resetting fast authentication for the
            // scope.
            remainingAttempts--
            if (remainingAttempts == 0) {
                dispatchAuthResult(-11)
            } else {
                findViewById<PatternLockView>(ViewIds.patternView)!!.setViewMode(PatternLockView.PatternViewMode.WRONG)
                retryAuthentication(remainingAttempts)
            }
        }
    }

    inner class PatternDotListener : PatternLockViewListener {
        override fun onComplete(pattern: List<PatternLockView.Dot>?) {
            // A null pattern triggers no check.
            pattern?.let {
                // The stored secret is compared with the SHA-1 string of the pattern, so the
                // result arrives on checkAuthenticationLiveData and not from this call.
                viewModel.checkAuthentication(
                    getAuthenticationScope(),
                    PatternLockUtils.patternToSha1(
                        findViewById<PatternLockView>(ViewIds.patternView)!!,
                        it
                    )
                )
            }
        }

        override fun onStarted() {
        }

        override fun onCleared() {
        }

        override fun onProgress(ids: List<PatternLockView.Dot>) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.checkAuthenticationLiveData.observe(this, CheckStateObserver())
        setContentView(R.layout.activity_graphic_key_authentication)
        setupPatternView()
    }

    private fun setupPatternView() {
        findViewById<TextView>(ViewIds.standardEnterButton)!!.apply {
            // Any scope other than 0 labels the button as cancel.
            text = if (getAuthenticationScope() != 0)
                getString(R.string.settings_pattern_lock_cancel)
            else
                getString(R.string.authentication_fast_standard_enter)
            // Both labels dispatch RESULT_CANCELED, but the outcome depends on the scope.
            setOnClickListener { dispatchAuthResult(Activity.RESULT_CANCELED) }
        }
        findViewById<PatternLockView>(ViewIds.patternView)!!
            .addPatternLockListener(PatternDotListener())
    }
}
