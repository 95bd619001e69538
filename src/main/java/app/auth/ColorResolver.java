package app.auth;

import androidx.core.content.ContextCompat;

/**
 * Compatibility access to a context's colors, drawables and permission state; the static helpers
 * are those of {@link ContextCompat} (getColor, getDrawable, checkSelfPermission).
 */
public class ColorResolver extends ContextCompat {

    protected ColorResolver() {
    }
}
