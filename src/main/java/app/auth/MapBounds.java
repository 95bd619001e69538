package app.auth;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Sizes of the map area whose markers are built.
 */
public final class MapBounds {

    private MapBounds() {
    }

    /** Metres a pan must cover to leave the extra area around the visible one: a quarter of the map's width. */
    public static double getRefreshDistance(GoogleMap map, View mapView) {
        Projection projection = map.getProjection();
        LatLng left = projection.fromScreenLocation(new Point(0, 0));
        LatLng right = projection.fromScreenLocation(new Point(mapView.getWidth() / 4, 0));
        return SphericalMath.distanceBetween(left, right);
    }

    /** The bounds grown about their centre by the factor. */
    public static LatLngBounds scale(LatLngBounds bounds, float factor) {
        LatLng center = bounds.getCenter();
        double halfLat = (bounds.northeast.latitude - bounds.southwest.latitude) * factor / 2;
        double halfLon = (bounds.northeast.longitude - bounds.southwest.longitude) * factor / 2;
        return new LatLngBounds(new LatLng(center.latitude - halfLat, center.longitude - halfLon),
                new LatLng(center.latitude + halfLat, center.longitude + halfLon));
    }
}
