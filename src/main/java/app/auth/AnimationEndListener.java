package app.auth;

import android.view.animation.Animation;

/**
 * Animation listener for code that only cares about the end of an animation.
 */
public interface AnimationEndListener extends Animation.AnimationListener {

    @Override
    default void onAnimationStart(Animation animation) {
    }

    @Override
    default void onAnimationRepeat(Animation animation) {
    }
}
