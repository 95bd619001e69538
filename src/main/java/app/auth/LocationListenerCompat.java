package app.auth;

import android.location.Location;

/**
 * A page of the geo screen: it gets the current location and the service points to show.
 */
public interface LocationListenerCompat {

    void onLocationChanged(Location location);

    void onObjectsChanged(GeoObjectSource geoObjects);

    void onRetry();
}
