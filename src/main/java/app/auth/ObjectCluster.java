package app.auth;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankGeoObject;

/**
 * Service points shown by one map marker.
 */
public class ObjectCluster<T extends MBankGeoObject> {

    final List<T> items = new ArrayList<>();

    public List<T> getItems() {
        return items;
    }

    /** The first item's point, where the marker stands. */
    LatLng getPosition() {
        return items.get(0).getPosition();
    }
}
