/*
 * Turns a ClusterManager's clusters into map markers, wiping that manager's earlier markers first,
 * and finds the marker that shows a given service point. A single item gets a marker with its name
 * and type icon in the item collection; a group gets a default marker titled with its size in the
 * cluster collection, which is how the manager tells the two apart on a click.
 */
package app.auth;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Map;

import selmenix.MBankGeoObject;

/**
 * Draws the clusters: a single service point gets its type's icon, a group a default marker titled with
 * its size.
 */
public class ClusterRenderer {

    private final GoogleMap map;
    private final ClusterManager<?> clusterManager;

    public ClusterRenderer(Context context, GoogleMap map, ClusterManager<?> clusterManager) {
        this.map = map;
        this.clusterManager = clusterManager;
    }

    <T extends MBankGeoObject> void render(ClusterManager<T> manager, List<ObjectCluster<T>> clusters) {
        // Both collections are cleared before drawing, so each render leaves exactly one marker
        // per cluster.
        manager.markerCollection.clear();
        manager.clusterMarkerCollection.clear();
        for (ObjectCluster<T> cluster : clusters) {
            MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
            // For one item the icon resource is chosen from the item's type file id through
            // GeoPointConverter.
            if (cluster.items.size() == 1) {
                MBankGeoObject item = cluster.items.get(0);
                options.title(item.getObjName())
                        .icon(BitmapDescriptorFactory.fromResource(GeoPointConverter.getIconRes(item.getTypeFileId())));
                manager.markerCollection.clusters.put(map.addMarker(options), cluster);
            } else {
                // A cluster of 5 items, for example, shows the default marker with the title "5".
                options.title(String.valueOf(cluster.items.size()));
                manager.clusterMarkerCollection.clusters.put(map.addMarker(options), cluster);
            }
        }
    }

    /** The marker showing the service point: its own one, else its cluster's; null when it is not drawn. */
    public Marker findMarker(int objectId) {
        // Single-item markers are searched before group markers; the search walks every marker and
        // every item in it.
        Marker found = find(clusterManager.markerCollection.clusters, objectId);
        return found != null ? found : find(clusterManager.clusterMarkerCollection.clusters, objectId);
    }

    private static Marker find(Map<Marker, ? extends ObjectCluster<?>> clusters, int objectId) {
        for (Map.Entry<Marker, ? extends ObjectCluster<?>> entry : clusters.entrySet()) {
            for (MBankGeoObject item : entry.getValue().getItems()) {
                if (item.getObjectId() == objectId) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }
}
