/*
 * Groups map service points into clusters by their screen position and keeps the markers drawn for
 * them. Callers add items; each camera change, or a direct cluster call, buckets the items into
 * square screen cells and hands the groups to the ClusterRenderer, which fills the two marker
 * collections, one for single items and one for groups. Marker clicks passed on by
 * ClusterAlgorithm, info-window clicks and MarkerManager's adapter lookups all find their marker
 * in those collections. setRenderer has to be called before the first clustering.
 */
package app.auth;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import selmenix.MBankGeoObject;

/**
 * Service points on the map: items close together on screen share one cluster marker, which its renderer
 * draws; marker and info-window clicks go to the item or cluster listeners.
 */
public class ClusterManager<T extends MBankGeoObject> implements GoogleMap.OnCameraChangeListener,
        GoogleMap.OnInfoWindowClickListener {

    /**
     * Gets a click on a group marker; its result is what onMarkerClick returns for that click.
     */
    public interface ClusterItemsListener<T extends MBankGeoObject> {
        boolean onItemsClick(ObjectCluster<T> cluster);
    }

    public interface ClusterItemClickListener<T extends MBankGeoObject> {
        boolean onItemClick(T item);
    }

    public interface ClusterInfoWindowListener<T extends MBankGeoObject> {
        void onInfoWindowClick(T item);
    }

    public interface ClusterClickListener<T extends MBankGeoObject> {
        void onClusterClick(ObjectCluster<T> cluster);
    }

    /** Markers of one kind (items or clusters) with the clusters they show and their info-window adapter. */
    public class MarkerCollection {
        /**
         * Keyed by the marker the renderer added; in the single-item collection each cluster holds
         * exactly one item.
         */
        final Map<Marker, ObjectCluster<T>> clusters = new HashMap<>();
        GoogleMap.InfoWindowAdapter infoWindowAdapter;

        public void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
            infoWindowAdapter = adapter;
        }

        void clear() {
            // Each marker is removed from the map before the map is emptied, so a re-render leaves
            // no stale markers behind.
            for (Marker marker : clusters.keySet()) {
                marker.remove();
            }
            clusters.clear();
        }
    }

    /** The map's info-window adapter: a marker's window comes from its collection's adapter. */
    public class MarkerManager implements GoogleMap.InfoWindowAdapter {
        @Override
        public View getInfoWindow(Marker marker) {
            MarkerCollection collection = collectionOf(marker);
            // A null here lets the map fall back to getInfoContents and then to its default
            // window, both for unknown markers and for collections without an adapter.
            return collection == null || collection.infoWindowAdapter == null ? null
                    : collection.infoWindowAdapter.getInfoWindow(marker);
        }

        @Override
        public View getInfoContents(Marker marker) {
            MarkerCollection collection = collectionOf(marker);
            return collection == null || collection.infoWindowAdapter == null ? null
                    : collection.infoWindowAdapter.getInfoContents(marker);
        }
    }

    final GoogleMap map;
    final MarkerCollection markerCollection = new MarkerCollection();
    final MarkerCollection clusterMarkerCollection = new MarkerCollection();
    private final MarkerManager markerManager = new MarkerManager();
    private final List<T> items = new ArrayList<>();
    private final int cellSize;
    private ClusterRenderer renderer;
    private ClusterItemsListener<T> itemsListener;
    private ClusterItemClickListener<T> itemClickListener;
    private ClusterInfoWindowListener<T> infoWindowListener;
    private ClusterClickListener<T> clusterClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        // Cell side is 48 dp in pixels, truncated; at density 2.0 the cells are 96 pixels square.
        cellSize = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setRenderer(ClusterRenderer renderer) {
        this.renderer = renderer;
    }

    public MarkerManager getMarkerManager() {
        return markerManager;
    }

    public MarkerCollection getMarkerCollection() {
        return markerCollection;
    }

    public MarkerCollection getClusterMarkerCollection() {
        return clusterMarkerCollection;
    }

    public void setClusterItemsListener(ClusterItemsListener<T> listener) {
        itemsListener = listener;
    }

    public void setClusterItemClickListener(ClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void setClusterInfoWindowListener(ClusterInfoWindowListener<T> listener) {
        infoWindowListener = listener;
    }

    public void setClusterClickListener(ClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void clearItems() {
        items.clear();
    }

    public void addItem(T item) {
        items.add(item);
    }

    /** Groups the items by square screen cells and has the renderer draw one marker per group. */
    public void cluster() {
        // The projection reflects the current camera, so the grouping changes with every zoom or
        // pan.
        Projection projection = map.getProjection();
        // Insertion order keeps the clusters in the order their first item was added.
        Map<Long, ObjectCluster<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            Point point = projection.toScreenLocation(item.getPosition());
            // The column goes into the high 32 bits and the row is added; floorDiv keeps
            // off-screen negative coordinates in their own cells. Example with 96-pixel cells:
            // point (100, 250) gives column 1, row 2, key (1 << 32) + 2; x = -1 gives column -1,
            // not 0.
            long cell = ((long) Math.floorDiv(point.x, cellSize) << 32) + Math.floorDiv(point.y, cellSize);
            ObjectCluster<T> cluster = cells.get(cell);
            if (cluster == null) {
                cluster = new ObjectCluster<>();
                cells.put(cell, cluster);
            }
            cluster.items.add(item);
        }
        // The renderer drops all earlier markers and draws these clusters afresh.
        renderer.render(this, new ArrayList<>(cells.values()));
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        cluster();
    }

    /** A marker click, passed on by {@link ClusterAlgorithm}. */
    boolean onMarkerClick(Marker marker) {
        // Group markers are looked up first; a group click goes only to the items listener, and
        // without one the result is false, so the map does its default handling.
        ObjectCluster<T> cluster = clusterMarkerCollection.clusters.get(marker);
        if (cluster != null) {
            return itemsListener != null && itemsListener.onItemsClick(cluster);
        }
        cluster = markerCollection.clusters.get(marker);
        // A single-item marker passes its one item; a marker in neither collection, or no
        // listener, gives false.
        return cluster != null && itemClickListener != null && itemClickListener.onItemClick(cluster.items.get(0));
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Render puts each marker into one collection only, so at most one of the two listeners
        // fires for a click.
        ObjectCluster<T> cluster = clusterMarkerCollection.clusters.get(marker);
        if (cluster != null && clusterClickListener != null) {
            clusterClickListener.onClusterClick(cluster);
        }
        cluster = markerCollection.clusters.get(marker);
        if (cluster != null && infoWindowListener != null) {
            infoWindowListener.onInfoWindowClick(cluster.items.get(0));
        }
    }

    /**
     * Null for any marker this manager did not add through its renderer.
     */
    MarkerCollection collectionOf(Marker marker) {
        if (markerCollection.clusters.containsKey(marker)) {
            return markerCollection;
        }
        return clusterMarkerCollection.clusters.containsKey(marker) ? clusterMarkerCollection : null;
    }
}
