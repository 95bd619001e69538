package app.auth;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Helpers for the activity that hosts a screen.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Prepares the host for a screen without input fields: the soft keyboard left open by the
     * previous screen is closed. A null activity is ignored.
     */
    public static void prepare(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        if (focused == null) {
            focused = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }
}
