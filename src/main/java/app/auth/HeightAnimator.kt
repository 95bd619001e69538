/*
 * Animates a view's height, and optionally its vertical margins, between zero and its natural
 * size, and fades views in or out. The constructor captures the view's margins once, and expand
 * grows them back to those values. Collapse starts from the current measured height. Expand first
 * measures the natural height at the parent's width, then shows the view at height 1. Both
 * directions run a view Animation whose length scales with the height in dp.
 */
package app.auth

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

internal class HeightAnimator(val view: View) {

    private var topMargin = 0
    private var bottomMargin = 0

    init {
        // The view's layout params must be MarginLayoutParams, or construction throws
        // ClassCastException.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        topMargin = layoutParams.topMargin
        bottomMargin = layoutParams.bottomMargin
    }

    fun collapse(animateMargins: Boolean) {
        val initialHeight = view.measuredHeight
        val animation = CollapseAnimation(
            view = view,
            startHeight = initialHeight,
            animateMargins = animateMargins)
        animation.duration = getDurationMillis(
            height = initialHeight,
            context = view.context)
        view.startAnimation(animation)
    }

    fun expand(animateMargins: Boolean) {
        // The width is fixed at the parent's width and the height is unspecified, so
        // measuredHeight becomes the height the content wants at that width.
        view.measure(
            View.MeasureSpec.makeMeasureSpec((view.parent as View).width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val targetHeight = view.measuredHeight
        // The view is shown at 1 px so it starts almost closed, and the first frame does not flash
        // it at full height.
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        val animation = ExpandAnimation(
            view = view,
            startHeight = targetHeight,
            animateMargins = animateMargins)
        animation.duration = getDurationMillis(
                height = targetHeight,
                context = view.context)
        view.startAnimation(animation)
    }

    private fun getDurationMillis(height: Int, context: Context): Long {
        // The pixel height is converted to dp and then multiplied by 3 ms. For example, 301 px at
        // density 2.0 gives 150.5 dp, which truncates to 150 and yields 450 ms.
        return ((height / context.resources.displayMetrics.density).toLong()) * 3
    }

    private inner class ExpandAnimation(val view: View,
                                        val startHeight: Int,
                                        val animateMargins: Boolean
    ) : Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // The height grows linearly, so 200 px at time 0.5 gives 100. The last frame switches
            // to WRAP_CONTENT so that later content changes can resize the view.
            view.layoutParams.height =
                    if (interpolatedTime == 1f) {
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    } else {
                        (startHeight * interpolatedTime).toInt()
                    }
            if (animateMargins) {
                (view.layoutParams as ViewGroup.MarginLayoutParams).let {
                    // The margins scale from 0 up to the values captured in init. A top margin of
                    // 16 at time 0.25 gives 4.
                    it.topMargin = (topMargin * interpolatedTime).toInt()
                    it.bottomMargin = (bottomMargin * interpolatedTime).toInt()
                }
            }
            view.requestLayout()
        }

        override fun willChangeBounds(): Boolean = true
    }

    private inner class CollapseAnimation(val view: View,
                                          val startHeight: Int,
                                          val animateMargins: Boolean
    ) : Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // On the last frame the view is zeroed and hidden with GONE, so it takes no space once
            // the animation ends.
            if (interpolatedTime == 1f) {
                view.layoutParams.height = 0
                view.visibility = View.GONE
            } else {
                if (animateMargins) {
                    (view.layoutParams as ViewGroup.MarginLayoutParams).let {
                        // The top margin is reduced from its current value on each frame. A margin
                        // of 16 at time 0.25 becomes 12.
                        it.topMargin -= (it.topMargin * interpolatedTime).toInt()
                    }
                }
                // For example, a start height of 200 at time 0.3 gives 200 - 60 = 140.
                view.layoutParams.height =
                        startHeight - (startHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean = true
    }

    companion object {

        fun setVisibilityAnimated(view: View, visibility: Int) {
            // Any running fade is cancelled and its listener cleared, so an earlier fade-out
            // cannot set the visibility after this call.
            view.animate().cancel()
            view.animate().setListener(null)
            if (visibility == View.VISIBLE) {
                view.animate().alpha(1f).start()
                view.visibility = View.VISIBLE
            } else {
                // For any visibility other than VISIBLE, the view fades to alpha 0 first, and the
                // requested value (such as GONE or INVISIBLE) is applied only when the fade ends.
                view.animate().setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.visibility = visibility
                    }
                }).alpha(0f)
                        .start()
            }
        }

    }
}
