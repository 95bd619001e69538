package app.auth;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * The map's marker-click listener: it keeps the clicked marker and passes the click to the cluster manager.
 */
public class ClusterAlgorithm implements GoogleMap.OnMarkerClickListener {

    private ClusterManager<?> clusterManager;
    private Marker lastClickedMarker;

    public void setClusterManager(ClusterManager<?> clusterManager) {
        this.clusterManager = clusterManager;
    }

    public Marker getLastClickedMarker() {
        return lastClickedMarker;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        lastClickedMarker = marker;
        return clusterManager.onMarkerClick(marker);
    }
}
