package app.auth;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen sizes in pixels.
 */
public final class DimenResolver {

    private DimenResolver() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The distance a view slides across the whole screen: the screen width.
     */
    public static int resolve(Context context) {
        return getScreenWidth(context);
    }
}
