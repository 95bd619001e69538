/*
 * Shows geo objects from a GeoObjectSource on a Google map as clusters, along with the user's
 * position, and turns taps into selections, info windows or a details screen. initMapFragment adds
 * the map as a child fragment, and its ready callback wires the cluster manager, renderer,
 * algorithm and listeners. Until then, updateMarkers does nothing and updateLocation only stores
 * the location. Each rebuild in updateMarkers keeps the objects inside the scaled visible region
 * and re-clusters them; camera moves and new object deliveries trigger it. ignoreCameraChanges is
 * shared by the listeners that animate the camera, so those animations do not cause rebuilds.
 */
package by.st.priormobile.fragments.geo;

import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.geo.MapsGeoObjectDetailsActivity;
import by.st.priormobile.geo.TouchableFrameLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import app.auth.BaseFragment;
import app.auth.ClusterAlgorithm;
import app.auth.ClusterManager;
import app.auth.ClusterRenderer;
import app.auth.GeoObjectSource;
import app.auth.GeoObjectsListener;
import app.auth.LocationListenerCompat;
import app.auth.MapBounds;
import app.auth.ObjectCluster;
import app.auth.SelectionManager;
import app.auth.ShowOnMapEvent;
import app.auth.SphericalMath;
import androidx.fragment.app.FragmentTransaction;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import selmenix.MBankGeoObject;

/**
 * Map fragment
 */
public class GeoMapFragment extends BaseFragment implements GeoObjectsListener, LocationListenerCompat {

    public SupportMapFragment mapSupportFragment;
    /**
     * Null until onMapReady fires; updateMarkers, updateLocation and the show-on-map handler
     * return or skip while it is null.
     */
    public GoogleMap mapController;

    @BindView(R.id.fm_map_content)
    public TouchableFrameLayout flMap;

    public GeoObjectSource geoObjectSource;
    public Location currentLocation;
    /**
     * -1 means no camera change has been handled yet; any non-negative zoom differs from it by
     * more than 0.8, so the first camera change always takes the zoom branch.
     */
    public float lastZoom = -1;
    /**
     * Set by the first camera change, which always takes the zoom branch, so the distance branch
     * never sees it null after that.
     */
    public LatLng lastPosition = null;
    /**
     * Set true before some camera animations the fragment starts itself, and cleared after they
     * finish or are cancelled, so cameraChangeListener skips rebuilds meanwhile.
     */
    public boolean ignoreCameraChanges = false;
    /**
     * True at start so the first usable location centres the camera once; the my-location button
     * sets it again.
     */
    public boolean followUserLocation = true;
    public ClusterManager<MBankGeoObject> clusterManager;
    public SelectionManager selectionManager;
    public ClusterRenderer clusterRenderer;
    public Marker userLocationMarker;
    public Circle userLocationCircle;
    public ClusterAlgorithm clusterAlgorithm;
    /**
     * Marker whose info window an item click opened, or null; clicking the same marker again
     * closes it and clears this.
     */
    public Marker selectedMarker = null;

    public static GeoMapFragment newInstance() {
        GeoMapFragment fragment = new GeoMapFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initMapFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Paired with the unregister call in onDestroy.
        PriorMobileApp.getAppDependencies().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain fm_map_content and fm_my_location, which the view binding looks
        // up as required views.
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onViewReady() {
    }

    @Override
    public void onObjectsChanged(GeoObjectSource geoObjectSource) {
        // A null source means this is the first delivery; if no camera change has happened yet,
        // markers are left to the first one, which rebuilds them because lastZoom starts at -1.
        boolean firstTime = this.geoObjectSource == null;

        this.geoObjectSource = geoObjectSource;
        // Re-applies the stored location; once the map exists this redraws the user marker and
        // circle, and moves the camera if following is still on.
        updateLocation(currentLocation);

        // Example: first delivery with lastZoom still -1 is skipped; every later delivery, or a
        // first one after a camera change, rebuilds.
        if (!firstTime || lastZoom != -1) {
            updateMarkers();
        }
    }

    @Override
    public void onDestroy() {
        PriorMobileApp.getAppDependencies().unregister(this);
        super.onDestroy();
    }

    public final void initMapFragment() {
        if (mapSupportFragment == null) {
            mapSupportFragment = new SupportMapFragment();
        }

        // The map callback and the child transaction run only once per controller, and the map is
        // added only once (a map not delivered yet is still in place when the view comes back); the
        // SelectionManager below is recreated on every call.
        if (mapController == null && !mapSupportFragment.isAdded()) {
            mapSupportFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap mapController) {
                    GeoMapFragment.this.mapController = mapController;
                    mapController.getUiSettings().setMapToolbarEnabled(false);

                    // The renderer and the cluster algorithm both work on this one cluster
                    // manager.
                    clusterManager = new ClusterManager<>(getActivity(), mapController);
                    clusterRenderer = new ClusterRenderer(getActivity(), mapController, clusterManager);
                    clusterManager.setRenderer(clusterRenderer);
                    mapController.setOnCameraChangeListener(clusterManager);

                    clusterAlgorithm = new ClusterAlgorithm();
                    clusterAlgorithm.setClusterManager(clusterManager);

                    // Marker clicks go to clusterAlgorithm; the item listeners below read the
                    // tapped marker back through getLastClickedMarker.
                    mapController.setOnMarkerClickListener(clusterAlgorithm);
                    mapController.setOnInfoWindowClickListener(clusterManager);
                    // After each rebuild, updateMarkers sets selectionManager as the info-window
                    // adapter of both marker collections.
                    mapController.setInfoWindowAdapter(clusterManager.getMarkerManager());

                    clusterManager.setClusterItemsListener(clusterItemsListener);
                    clusterManager.setClusterItemClickListener(clusterItemClickListener);
                    clusterManager.setClusterInfoWindowListener(clusterInfoWindowListener);
                    clusterManager.setClusterClickListener(clusterClickListener);

                    mapController.setOnCameraChangeListener(clusterManager);
                    // GoogleMap holds a single camera-change listener, so after this call camera
                    // moves reach cameraChangeListener.
                    mapController.setOnCameraChangeListener(cameraChangeListener);
                }
            });

            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // The map is placed inside flMap, the touch-tracking frame that clusterClickListener
            // reads the last touch from.
            transaction.add(R.id.fm_map_content, mapSupportFragment);
            transaction.commit();
        }

        // init SelectionManager
        selectionManager = new SelectionManager(getActivity());
        selectionManager.setSelectionListener(selectionListener);
    }

    public GoogleMap.OnCameraChangeListener cameraChangeListener = new GoogleMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            // markers are rebuilt after a zoom change or a pan far enough from the last position
            if (!ignoreCameraChanges) {
                // Example: zoom 14 to 14.5 does not rebuild here, but 14 to 15 does; the pan
                // branch leaves lastZoom unchanged, so small zoom drifts add up until they pass
                // 0.8.
                if (Math.abs(cameraPosition.zoom - lastZoom) > 0.8f) {
                    lastZoom = cameraPosition.zoom;
                    lastPosition = cameraPosition.target;
                    updateMarkers();
                } else if (SphericalMath.distanceBetween(cameraPosition.target, lastPosition) >= MapBounds.getRefreshDistance(mapController, flMap)) {
                    updateMarkers();
                    lastPosition = cameraPosition.target;
                }
            }
        }
    };

    public ClusterManager.ClusterItemsListener<MBankGeoObject> clusterItemsListener = new ClusterManager.ClusterItemsListener<MBankGeoObject>() {
        @Override
        public boolean onItemsClick(ObjectCluster<MBankGeoObject> cluster) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Latitudes and longitudes share one set, so equal values merge: items at (53.9, 27.5)
            // and (53.9, 27.6) give three entries and are shown as a selection, while two fully
            // different points give four and trigger a zoom.
            Set<Double> coordinateSet = new HashSet<>();
            for (MBankGeoObject geoObject : cluster.getItems()) {
                coordinateSet.add(geoObject.getLat());
                coordinateSet.add(geoObject.getLon());
                builder.include(new LatLng(geoObject.getLat(), geoObject.getLon()));
            }

            if (coordinateSet.size() > 3) {
                // several distinct coordinates: zoom to fit the items
                int padding = getResources().getDimensionPixelSize(R.dimen.activity_margin) * 2;
                // ignoreCameraChanges is not set here, so camera changes during this animation can
                // still rebuild markers.
                mapController.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding), mapGestureListener);
            } else {
                // few distinct coordinates: show the items as a selection
                ignoreCameraChanges = true;
                selectionManager.selectItems(new ArrayList<MBankGeoObject>(cluster.getItems()));
                // The info window opens on the marker the user just tapped, as recorded by
                // clusterAlgorithm.
                clusterAlgorithm.getLastClickedMarker().showInfoWindow();
            }
            return true;
        }
    };

    public ClusterManager.ClusterItemClickListener<MBankGeoObject> clusterItemClickListener = new ClusterManager.ClusterItemClickListener<MBankGeoObject>() {
        @Override
        public boolean onItemClick(MBankGeoObject geoObject) {
            // The item is selected before the toggle, so selection happens on every click,
            // including the one that closes the window.
            selectionManager.selectItem(geoObject);
            Marker marker = clusterAlgorithm.getLastClickedMarker();

            if (selectedMarker != null) {
                selectedMarker.hideInfoWindow();

                // Same marker tapped twice: its window stays hidden and no marker remains
                // selected; a different marker gets its window opened below.
                if (selectedMarker.equals(marker)) {
                    selectedMarker = null;
                    return true;
                }
            }

            marker.showInfoWindow();
            selectedMarker = marker;
            return true;
        }
    };

    public SelectionManager.SelectionListener selectionListener = new SelectionManager.SelectionListener() {

        @Override
        public void onSelectionShown(Marker marker, View popupView) {
            LatLng selectedPosition = marker.getPosition();
            Projection projection = mapController.getProjection();
            Point projectionPoint = projection.toScreenLocation(selectedPosition);
            // Moves the target half the popup height up the screen; with a 200 px popup, the
            // camera centres 100 px above the marker, leaving room for the popup.
            projectionPoint.y -= popupView.getHeight() / 2;

            LatLng newLocation = projection.fromScreenLocation(projectionPoint);
            // Set just before the animation; mapGestureListener clears it when the animation ends
            // or is cancelled.
            ignoreCameraChanges = true;
            mapController.animateCamera(CameraUpdateFactory.newLatLng(newLocation), mapGestureListener);
        }
    };

    public ClusterManager.ClusterInfoWindowListener<MBankGeoObject> clusterInfoWindowListener = new ClusterManager.ClusterInfoWindowListener<MBankGeoObject>() {
        @Override
        public void onInfoWindowClick(MBankGeoObject geoObject) {
            // currentLocation may still be null if no location has arrived yet.
            startActivity(MapsGeoObjectDetailsActivity.createIntent(getActivity(), geoObject, currentLocation));
        }
    };

    public ClusterManager.ClusterClickListener<MBankGeoObject> clusterClickListener = new ClusterManager.ClusterClickListener<MBankGeoObject>() {
        @Override
        public void onClusterClick(ObjectCluster<MBankGeoObject> cluster) {
            // The tapped item is resolved from the last touch event recorded by flMap, not from
            // the cluster argument.
            MBankGeoObject geoObject = selectionManager.findItemAt(mapController, flMap.getLastTouchEvent(), flMap);
            startActivity(MapsGeoObjectDetailsActivity.createIntent(getActivity(), geoObject, currentLocation));
        }
    };

    /**
     * Both outcomes clear the flag, so a cancelled animation does not leave camera changes
     * ignored.
     */
    public GoogleMap.CancelableCallback mapGestureListener = new GoogleMap.CancelableCallback() {

        @Override
        public void onCancel() {
            resetIgnoreFlagDeferred();
        }

        @Override
        public void onFinish() {
            resetIgnoreFlagDeferred();
        }
    };

    public final void resetIgnoreFlagDeferred() {
        // The Handler uses this thread's looper; posting delays the reset until messages already
        // queued there have run.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ignoreCameraChanges = false;
            }
        });
    }

    public final void updateMarkers() {
        if (mapController == null || geoObjectSource == null) {
            return;
        }

        // Items are rebuilt from scratch each time, so objects that left the area drop out.
        clusterManager.clearItems();

        Projection projection = mapController.getProjection();
        VisibleRegion vs = projection.getVisibleRegion();
        LatLngBounds bounds = vs.latLngBounds;
        // Only objects inside the visible bounds as scaled by MapBounds.scale with factor 1.5 are
        // added; the rest wait for a later rebuild.
        bounds = MapBounds.scale(bounds, 1.5f);

        List<MBankGeoObject> baseGeoObjects = geoObjectSource.getGeoObjects();
        for (int i = 0; i < baseGeoObjects.size(); i++) {
            MBankGeoObject geoObject = baseGeoObjects.get(i);
            if (bounds.contains(geoObject.getPosition())) {
                clusterManager.addItem(geoObject);
            }
        }

        // Clustering runs once after all items are added.
        clusterManager.cluster();

        clusterManager.getMarkerCollection().setInfoWindowAdapter(selectionManager);
        clusterManager.getClusterMarkerCollection().setInfoWindowAdapter(selectionManager);
    }

    public final void updateLocation(Location location) {
        currentLocation = location;

        // isAdded() must hold as well as having a map and a location; otherwise only currentLocation is
        // stored.
        if (mapController != null && location != null && isAdded()) {
            LatLng locCenter = new LatLng(location.getLatitude(), location.getLongitude());
            // Zoom 17 for a real fix; a location flagged with the extra bDefaultLocation gets zoom
            // 15 and no marker or circle, and any existing marker and circle are left in place.
            int zoomLevel = 17;
            if ((location.getExtras() == null || !location.getExtras().getBoolean("bDefaultLocation"))) {
                if (userLocationMarker != null)
                    userLocationMarker.remove();
                // Any earlier marker is removed first, so only one user marker exists at a time;
                // the anchor centres the icon on the position.
                userLocationMarker = mapController.addMarker((new MarkerOptions()).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_geo_my_location)).anchor(0.5f, 0.5f).position(locCenter));
                if (userLocationCircle != null)
                    userLocationCircle.remove();
                // Radius is in metres; the stroke colour is fully transparent, so only the fill
                // shows.
                userLocationCircle = mapController.addCircle((new CircleOptions()).center(locCenter).radius(50d).strokeColor(0x00000000)
                        .fillColor(getResources().getColor(R.color.map_user_radius)));
            } else {
                zoomLevel = 15;
            }

            if (followUserLocation) {
                mapController.moveCamera(CameraUpdateFactory.newLatLngZoom(locCenter, zoomLevel));
                // Cleared after one move, so later location updates redraw the marker without
                // moving the camera.
                followUserLocation = false;
            }
        }
    }

    @OnClick(R.id.fm_my_location)
    public void onClickMyLocation() {
        // Does nothing unless the parent is a GeoMainFragment returning a non-null location;
        // otherwise following is turned on again so the camera recentres.
        if (getParentFragment() instanceof GeoMainFragment) {
            Location location = ((GeoMainFragment) getParentFragment()).requestLocation();
            if (location != null) {
                followUserLocation = true;
                updateLocation(location);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        updateLocation(location);
    }

    @Subscribe
    public void onShowOnMapGeoObjectEventReceived(final ShowOnMapEvent event) {
        // Events that arrive before the map is ready are dropped. The animation does not set
        // ignoreCameraChanges, so markers can rebuild while it runs and the renderer can be asked
        // for the marker afterwards.
        if (mapController != null) {
            mapController.animateCamera(CameraUpdateFactory.newLatLngZoom(event.getGeoObject().getPosition(), 17f),
                    new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            Marker marker = clusterRenderer.findMarker(event.getGeoObject().getObjectId());

                            // No marker may match, for example when the object is drawn as part of
                            // a cluster.
                            if (marker != null) {
                                marker.showInfoWindow();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    @Override
    public void onLoadingStateChanged(boolean isLoading) {
        showProgress(isLoading);
    }
}
