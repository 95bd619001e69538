package app.auth;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

/**
 * Resource access that works the same on every Android version.
 */
public final class ResourcesHelper {

    private ResourcesHelper() {
    }

    /** The drawable for the theme (may be null), or null when it cannot be loaded. */
    public static Drawable getDrawable(Resources res, int drawableRes, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(res, drawableRes, theme);
    }
}
