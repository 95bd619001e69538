package app.auth;

import android.location.Location;

/**
 * A page of the geo screen: it gets the current location and the service points to show.
 */
public interface LocationListenerCompat extends GeoObjectsListener {

    void onLocationChanged(Location location);

    void onObjectsChanged(GeoObjectSource geoObjects);
}
