/*
 * Shows or hides a view with an optional 200 ms alpha fade; hiding sets it GONE only after the
 * fade ends.
 */
package app.auth;

import android.view.View;

/**
 * Shows or hides one view, optionally fading it in or out.
 */
public class ViewToggle {

    private static final long DURATION_MS = 200;

    private final View view;

    public ViewToggle(View view) {
        this.view = view;
    }

    public void show(boolean animate) {
        // Cancelling drops a running hide's end action, so a hidden-then-shown view is not set
        // GONE afterwards.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        if (animate) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(DURATION_MS).start();
        } else {
            // Resets any partial alpha left by a cancelled fade.
            view.setAlpha(1f);
        }
    }

    public void hide(boolean animate) {
        view.animate().cancel();
        if (animate) {
            view.animate().alpha(0f).setDuration(DURATION_MS)
                    .withEndAction(() -> view.setVisibility(View.GONE)).start();
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
