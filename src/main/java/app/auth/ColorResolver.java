package app.auth;

import androidx.core.content.ContextCompat;

/**
 * Compatibility access to a context's colors, drawables and permission state; the static helpers
 * are those of {@link ContextCompat} (getColor, getDrawable, checkSelfPermission).
 */
public class ColorResolver extends ContextCompat {

    protected ColorResolver() {
    }

    /** Same as {@link ContextCompat#checkSelfPermission}: PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int hasPermission(android.content.Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
