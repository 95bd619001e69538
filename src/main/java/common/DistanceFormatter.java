package common;

import android.content.Context;

import by.st.priormobile.R;

/**
 * Distance in metres as text: whole metres below a kilometre, kilometres with one decimal above.
 */
public final class DistanceFormatter {

    private DistanceFormatter() {
    }

    public static String format(Context context, double meters) {
        if (meters < 1000) {
            return context.getString(R.string.geo_distance_m, (int) Math.round(meters));
        }
        return context.getString(R.string.geo_distance_km, meters / 1000d);
    }
}
