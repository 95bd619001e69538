package app.auth;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Reads colours defined by theme attributes (e.g. R.attr.colorPriorPrimaryText) of the current theme.
 */
public final class AttributeColorResolver {

    private AttributeColorResolver() {
    }

    /**
     * @return the colour the theme gives the attribute; a colour resource reference is resolved too
     */
    public static int resolveColor(Context context, int attrRes) {
        final TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrRes, value, true)
                && "color".equals(context.getResources().getResourceTypeName(attrRes))) {
            return ContextCompat.getColor(context, attrRes);
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    /** Same as {@link #resolveColor(Context, int)}. */
    public static int resolve(Context context, int attrRes) {
        return resolveColor(context, attrRes);
    }

    /** Same as {@link #resolveColor(Context, int)}. */
    public static int getColor(Context context, int attrRes) {
        return resolveColor(context, attrRes);
    }

    /**
     * @return the attribute's colour as "#RRGGBB"
     */
    public static String getColorString(Context context, int attrRes) {
        return toHex(resolveColor(context, attrRes));
    }

    /**
     * @return the colour as "#RRGGBB" (alpha dropped)
     */
    public static String toHex(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * @return a colour value (e.g. one of a colour array) as the "#RRGGBB" text the products store
     */
    public static String resolveColor(int color) {
        return toHex(color);
    }
}
