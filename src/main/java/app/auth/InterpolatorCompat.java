/*
 * Creates path-based interpolators, choosing the platform PathInterpolator on Lollipop and later
 * and LegacyPathInterpolator below it, so callers need no version check of their own.
 */
package app.auth;

import android.graphics.Path;
import android.os.Build;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Interpolator utility
 */

public final class InterpolatorCompat {
    /**
     * @see PathInterpolator#PathInterpolator(float, float, float, float)
     */
    public static Interpolator fromControlPoints(float controlX1, float controlY1, float controlX2, float controlY2) {
        // Example: on API 21 or higher a PathInterpolator gets the four control points; below 21
        // the legacy class gets the same four values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new PathInterpolator(controlX1, controlY1, controlX2, controlY2);
        } else {
            return new LegacyPathInterpolator(controlX1, controlY1, controlX2, controlY2);
        }
    }

    /**
     * @see PathInterpolator#PathInterpolator(Path)
     */
    public static Interpolator fromPath(Path p) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new PathInterpolator(p);
        } else {
            return new LegacyPathInterpolator(p);
        }
    }
}
