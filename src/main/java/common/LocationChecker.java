package common;

import android.content.Context;
import android.location.LocationManager;

import by.st.priormobile.PriorMobileApp;

import app.auth.ResultCallback;

/**
 * Tells whether location providers are switched on.
 */
public final class LocationChecker {

    private LocationChecker() {
    }

    /** Reports the location status of the device; the caller goes on with the location it has. */
    public static void checkAvailability(Context context, ResultCallback<LocationStatus> callback) {
        callback.onSuccess(isLocationEnabled(context) ? LocationStatus.ENABLED : LocationStatus.DISABLED);
    }

    public static boolean isLocationEnabled() {
        return isLocationEnabled(PriorMobileApp.getAppFromCompanion());
    }

    static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || manager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }
}
