package app.auth;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Reads drawables defined by theme attributes (e.g. R.attr.drawableEmptyScreenCard), so light and dark
 * themes can supply their own images.
 */
public final class DrawableResolver {

    private DrawableResolver() {
    }

    /**
     * @return the drawable the theme gives the attribute, or null when the theme has none
     */
    public static Drawable resolveDrawable(Context context, int attrRes) {
        final TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrRes, value, true) || value.resourceId == 0) {
            return null;
        }
        return ContextCompat.getDrawable(context, value.resourceId);
    }

    /** Same as {@link #resolveDrawable(Context, int)}. */
    public static Drawable resolve(Context context, int attrRes) {
        return resolveDrawable(context, attrRes);
    }

    /** Same as {@link #resolveDrawable(Context, int)}. */
    public static Drawable getDrawable(Context context, int attrRes) {
        return resolveDrawable(context, attrRes);
    }

    /** Same as {@link #resolveDrawable(Context, int)}. */
    public static Drawable getAttrDrawable(Context context, int attrRes) {
        return resolveDrawable(context, attrRes);
    }

    /** Same as {@link #resolveDrawable(Context, int)}. */
    public static Drawable getDrawableFromAttr(Context context, int attrRes) {
        return resolveDrawable(context, attrRes);
    }
}
