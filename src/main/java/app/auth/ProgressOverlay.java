package app.auth;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Full-screen overlay with a spinner that covers an activity's content and blocks touches while work runs.
 */
public class ProgressOverlay implements ProgressController {

    private static final int DIM_COLOR = Color.argb(0x66, 0, 0, 0);

    private final Activity activity;
    private FrameLayout overlay;

    public ProgressOverlay(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows or hides the overlay; the overlay view is added to the activity's content on first show.
     */
    public void setVisible(boolean visible) {
        if (overlay == null) {
            if (!visible) {
                return;
            }
            overlay = createOverlay();
        }
        overlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            overlay.bringToFront();
        }
    }

    /** Same as {@link #setVisible(boolean)}. */
    @Override
    public void setProgressVisible(boolean visible) {
        setVisible(visible);
    }

    /** Same as {@link #setVisible(boolean)}. */
    public void setLoading(boolean loading) {
        setVisible(loading);
    }

    public boolean isVisible() {
        return overlay != null && overlay.getVisibility() == View.VISIBLE;
    }

    private FrameLayout createOverlay() {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout view = new FrameLayout(activity);
        view.setBackgroundColor(DIM_COLOR);
        // Consumes touches so the screen below cannot be used while loading.
        view.setClickable(true);
        view.setFocusable(true);
        final ProgressBar spinner = new ProgressBar(activity);
        view.addView(spinner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
