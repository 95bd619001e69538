/*
 * Switches one view between visible and gone, optionally with a 250 ms alpha fade. Each call first
 * cancels the view's running animation, so the latest call wins.
 */
package app.auth

import android.view.View

/**
 * Shows and hides an alert block, fading it in or out when animated.
 */
class AnimatedAlertAnimator(private val view: View) {

    fun show(animated: Boolean) {
        // Cancelling drops the end action of a running animated hide, which would otherwise set
        // the view gone after this show.
        view.animate().cancel()
        view.visibility = View.VISIBLE
        if (animated) {
            // Starting from 0 makes the fade begin transparent even when a cancelled fade left the
            // alpha partway.
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(DURATION_MS).start()
        } else {
            view.alpha = 1f
        }
    }

    fun hide(animated: Boolean) {
        view.animate().cancel()
        if (animated) {
            view.animate().alpha(0f).setDuration(DURATION_MS).withEndAction { view.visibility = View.GONE }.start()
        } else {
            view.visibility = View.GONE
        }
    }

    private companion object {
        const val DURATION_MS = 250L
    }
}
