/*
 * Applies the stored visibility once an animation ends, so a view is hidden only after its
 * fade-out finishes.
 */
package by.welvanix.transfers.cvv

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class VisibilityAnimatorListener(private val view: View, private val visibility: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        view.visibility = visibility
    }

}
