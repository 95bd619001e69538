/*
 * Lets the user set a graphic key by drawing a pattern twice. A first pattern of at least four
 * dots is hashed with PatternLockUtils.patternToSha1 and held in graphicKeySecret. The second
 * drawing is hashed the same way, and if the hashes are equal it goes to
 * submitAuthenticationSecret. Too-short or mismatched drawings put the view in WRONG mode and are
 * cleared after a second. The hint shows the start prompt while no hash is held and the confirm
 * prompt afterwards.
 */
package by.welvanix.authentication.fast.setup

import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import app.auth.ViewIds
import by.st.priormobile.R
import com.andrognito.patternlockview.PatternLockView
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.andrognito.patternlockview.utils.PatternLockUtils

class SetupGraphicKeyAuthenticationActivity : SetupFastAuthenticationActivity() {

    /**
     * Null until a valid first pattern is drawn. A mismatched second drawing does not reset it, so
     * the user is asked to confirm the same pattern again.
     */
    private var graphicKeySecret: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setup_graphic_key_authentication)
        setUpViews()
    }

    private fun setUpViews() {
        // Cancel finishes with result code 1, the same as a back press.
        findViewById<TextView>(ViewIds.cancelButton)!!.setOnClickListener { finishWithResult(1) }
        findViewById<PatternLockView>(ViewIds.patternView)!!.addPatternLockListener(PatternListener())
    }

    private inner class PatternListener : PatternLockViewListener {

        override fun onCleared() {
            updateHint()
        }

        override fun onComplete(pattern: MutableList<PatternLockView.Dot>) {
            // With a stored hash this is the confirmation pass. Drawing the same four dots again
            // gives an equal hash and submits it, while any other pattern shows the wrong-pattern
            // message.
            if (graphicKeySecret != null) {
                val secret = PatternLockUtils.patternToSha1(findViewById<PatternLockView>(ViewIds.patternView)!!, pattern)
                if (graphicKeySecret.equals(secret)) {
                    submitAuthenticationSecret(secret)
                } else {
                    findViewById<TextView>(ViewIds.hintView)!!.setText(R.string.authentication_fast_setup_pattern_message_wrong)
                    findViewById<PatternLockView>(ViewIds.patternView)!!.setViewMode(PatternLockView.PatternViewMode.WRONG)
                    showErrorDelayed()
                }
            } else {
                handleFirstPattern(pattern)
            }
        }

        private fun handleFirstPattern(pattern: MutableList<PatternLockView.Dot>) {
            if (isPatternTooShort(pattern)) {
                findViewById<TextView>(ViewIds.hintView)!!.setText(R.string.authentication_fast_setup_pattern_message_too_short)
                findViewById<PatternLockView>(ViewIds.patternView)!!.setViewMode(PatternLockView.PatternViewMode.WRONG)
                showErrorDelayed()
            } else {
                // Only the hash is kept. The view is cleared and the hint switches to the confirm
                // prompt.
                graphicKeySecret = PatternLockUtils.patternToSha1(findViewById<PatternLockView>(ViewIds.patternView)!!, pattern)
                findViewById<PatternLockView>(ViewIds.patternView)!!.clearPattern()
                updateHint()
            }
        }

        private fun showErrorDelayed() {
            Handler().postDelayed({
                // If the view has left WRONG mode within the 1000 ms, the pattern and hint are
                // left as they are.
                if (findViewById<PatternLockView>(ViewIds.patternView)!!.patternViewMode == PatternLockView.PatternViewMode.WRONG) {
                    findViewById<PatternLockView>(ViewIds.patternView)!!.clearPattern()
                    updateHint()
                }
            }, 1000)
        }

        override fun onProgress(progressPattern: MutableList<PatternLockView.Dot>) {
        }

        override fun onStarted() {
        }

        private fun isPatternTooShort(pattern: MutableList<PatternLockView.Dot>): Boolean {
            // Fewer than four dots is too short, so exactly four dots is accepted.
            return pattern.size < 4
        }

        private fun updateHint() {
            // The hint depends only on whether a first hash is held.
            if (graphicKeySecret != null) {
                findViewById<TextView>(ViewIds.hintView)!!.setText(R.string.authentication_fast_setup_pattern_message_confirm)
            } else {
                findViewById<TextView>(ViewIds.hintView)!!.setText(R.string.authentication_fast_setup_pattern_message_start)
            }
        }

    }

}
