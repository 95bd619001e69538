package app.auth;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts sizes in dp to pixels of the context's display.
 */
public class DimensionConverter {

    private final Context context;

    public DimensionConverter(Context context) {
        this.context = context;
    }

    /**
     * @return the size in whole pixels, rounded
     */
    public int convert(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
