/*
 * Hosts a tabbed pager of geo pages and feeds them a location and a filtered list of nearby geo
 * objects. The location comes from LocationManager updates, the last known network location, or a
 * fixed defaultLocation when permission, network or the user's choice rules the others out. Every
 * location goes through onLocationUpdated, which hands it to each page listener and then loads
 * nearby objects. The loaded objects are cached in geoObjectList and pushed out by
 * updateGeoObjects after filteredObjects and geoFilter are applied. Filter data is fetched as a
 * chain, object types then used currencies, which enables the filter button and rebuilds
 * criteriaHolder. Filter changes arrive as event-bus events while the fragment is registered, from
 * onCreate to onDestroy.
 */
package by.st.priormobile.fragments.geo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import by.st.mbank_ui.views.DisableScrollViewPager;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.fragments.geo.filter.GeoFilterCriteriaHolder;
import by.st.priormobile.fragments.geo.filter.GeoFilterFragment;
import by.st.priormobile.geo.filter.GeoFilter;
import by.st.priormobile.network.beans.geo.filter.GeoObjectType;
import by.st.priormobile.network.beans.geo.filter.GeoObjectUsedCurrency;

import com.google.android.material.tabs.TabLayout;

import app.auth.BaseFragment;
import app.auth.AppModeUtils;
import app.auth.CardListCallback;
import common.CompositeFilter;
import app.auth.ConfirmCallback;
import app.auth.ConfirmDialog;
import app.auth.CriteriaChangedEvent;
import app.auth.DefaultFilter;
import app.auth.FragmentNavigator;
import common.GeoFilterEvent;
import app.auth.GeoObjectSource;
import app.auth.GeoObjectsListener;
import common.GeoPagerAdapter;
import app.auth.IconFactory;
import app.auth.ItemFilter;
import common.LocationChecker;
import app.auth.LocationListenerCompat;
import common.LocationStatus;
import common.NetworkChecker;
import app.auth.PermissionUtils;
import app.auth.ResultCallback;
import app.auth.RouteLoader;
import app.auth.ShowOnMapEvent;
import common.ValuesFilter;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankGeoObject;

public class GeoMainFragment extends BaseFragment implements GeoObjectsListener {

    public static final String TAG = GeoMainFragment.class.getSimpleName();

    @BindView(R.id.fsp_tabs)
    public TabLayout tabLayout;

    @BindView(R.id.fsp_pager)
    public DisableScrollViewPager geoPager;

    /**
     * Created once and reused when the view is recreated. Its listeners are the pages that receive
     * each location and object list.
     */
    public GeoPagerAdapter pagerAdapter;
    /**
     * Set in onActivityCreated and used by requestLocation and onDestroy.
     */
    public LocationManager locationManager;

    /**
     * Keeps only one nearby-objects request pending. It is set before the delayed post and cleared
     * in both callbacks of the request.
     */
    public boolean requestInProgress = false;
    public GeoFilter geoFilter = GeoFilter.createAll();
    /**
     * Null until ObjectTypeCallback stores the server list. It is read by isFilterDataMissing, the
     * filter button and getObjectTypeCodes.
     */
    public List<GeoObjectType> objectTypes;
    public List<GeoObjectUsedCurrency> usedCurrencies;
    /**
     * Read from the arguments. -1 means no specific type: every type code is selected and no type
     * query is built.
     */
    public int objectType;
    /**
     * Controls whether loadObjectTypes starts the filter-data chain. It starts true and is
     * recomputed by applyFilterCriteria.
     */
    public boolean shouldLoadTypes = true;
    /**
     * Starts as a DefaultFilter. It is replaced by the filter from a CriteriaChangedEvent or by
     * buildGeoObjectQuery, and it is applied to the cached list in updateGeoObjects.
     */
    public ItemFilter<MBankGeoObject> filteredObjects;
    public GeoFilterCriteriaHolder criteriaHolder;
    public GeoObjectSource geoObjectList;
    /**
     * Fallback location with fixed coordinates. Its extras carry bDefaultLocation set to true,
     * which marks it apart from a real fix.
     */
    public final Location defaultLocation = new Location("") {{
        final double latitude = 53.902326;
        final double longitude = 27.561808;
        setLatitude(latitude);
        setLongitude(longitude);
        final Bundle extras = new Bundle();
        extras.putBoolean("bDefaultLocation", true);
        setExtras(extras);
    }};

    public static GeoMainFragment newInstance(int containerId, Boolean isFromBottomNavigation) {
        return newInstanceWithObjectType(containerId, isFromBottomNavigation, -1);
    }

    public static GeoMainFragment newInstanceWithObjectType(int containerId,
                                                            Boolean isFromBottomNavigation,
                                                            int objectType) {
        // These keys are read back in onActivityCreated, onResume, setupHeader and the filter
        // button's click handler.
        Bundle bundle = new Bundle();
        bundle.putInt("bExtraFragmentContainerId", containerId);
        bundle.putInt("objectType", objectType);
        bundle.putBoolean("is_from_bottom_navigation", isFromBottomNavigation);

        GeoMainFragment fragment = new GeoMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // A null location triggers requestLocation again. That call first pushes
            // defaultLocation, so the pages still get a location.
            if (location != null) {
                onLocationUpdated(location);
            } else {
                requestLocation();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            //NOP
        }

        @Override
        public void onProviderEnabled(String provider) {
            //NOP
        }

        @Override
        public void onProviderDisabled(String provider) {
            //NOP
        }
    };

    @Override
    public void onRetry() {
        reload();
    }

    /**
     * The LocationStatus value is ignored. Any success loads objects for the given location, and
     * an error only shows the error.
     */
    public final void checkLocationServices(final Location location) {
        LocationChecker.checkAvailability(getContext(), new ResultCallback<LocationStatus>() {
            @Override
            public void onSuccess(LocationStatus t) {
                loadGeoObjectsByLocation(location);
            }

            @Override
            public void onError(MBNetworkException exception) {
                showError(exception);
            }
        });
    }

    @Override
    public void setLoading(boolean isLoading) {
        showProgress(isLoading);
    }

    public final void loadGeoObjectsByLocation(final Location location) {
        loadObjectTypes();
        // requestInProgress is cleared when a load finishes, so only calls made while a load is
        // running just re-push the cached list through updateGeoObjects.
        if (!requestInProgress && isAdded()) {
            requestInProgress = true;
            Handler handler = new Handler();
            // The load is delayed by the app refresh delay; getActivity() is rechecked because the fragment
            // may have lost its context by the time it runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        // Uses the location captured when the load was scheduled, not one that
                        // arrived during the delay.
                        RouteLoader.loadNearby(getActivity(),
                                location.getLatitude(),
                                location.getLongitude(), new CardListCallback<MBankGeoObject>() {
                                    @Override
                                    public void onError(MBNetworkException exception) {
                                        requestInProgress = false;
                                        showError(exception);
                                        setLoading(false);
                                    }

                                    @Override
                                    public void onLoaded(List<MBankGeoObject> body) {
                                        requestInProgress = false;
                                        // A result arriving after isAdded() turns false is dropped and
                                        // not cached.
                                        if (isAdded()) {
                                            // Each successful result replaces the cached list as a
                                            // whole before it is pushed to the pages.
                                            geoObjectList = new GeoObjectSource(body);
                                            updateGeoObjects();
                                        }
                                    }
                                });
                    }
                }
            }, FragmentNavigator.getRefreshDelay(PriorMobileApp.getAppFromCompanion()));
        } else {
            // While a request runs, or after the fragment is detached, the cached list is
            // re-pushed instead. If nothing is cached yet, updateGeoObjects does nothing.
            updateGeoObjects();
        }
    }

    /**
     * True when either list is null or empty. For example, if types are loaded but the currency
     * list is empty, this returns true and setupFilterButton adds no toolbar action.
     */
    public final boolean isFilterDataMissing() {
        return objectTypes == null || usedCurrencies == null || objectTypes.isEmpty() || usedCurrencies.isEmpty();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Falls back to -1, meaning all types, when the fragment has no arguments.
        objectType = getArguments() != null ? getArguments().getInt("objectType") : -1;

        setupHeader();
        setupPager();

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_points, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers the @Subscribe handlers with the app's event bus. They stay registered until
        // onDestroy, not only while the view exists.
        PriorMobileApp.getAppDependencies().register(this);

        criteriaHolder = new GeoFilterCriteriaHolder();
        filteredObjects = new DefaultFilter<>();
    }

    @Override
    public void onResume() {
        super.onResume();

        setupFilterButton();

        // The rationale dialog appears only when permission is missing and a rationale should be
        // shown. Allow asks for the permission, and deny falls back to defaultLocation. In every
        // other case requestLocation runs, which shows a toast itself when permission is missing.
        if (!PermissionUtils.hasLocationPermission(getActivity())
                && AppModeUtils.shouldShowLocationRationale(getActivity())) {
            new ConfirmDialog(getActivity(),
                    getString(R.string.permissions_location),
                    new ConfirmCallback() {
                        @Override
                        public void onClick() {
                            // Both buttons do nothing once the view is gone.
                            if (viewDestroyed) {
                                return;
                            }
                            PermissionUtils.requestLocationPermission(getActivity());
                        }
                    }, getString(R.string.permissions_allow),
                    new ConfirmCallback() {
                        @Override
                        public void onClick() {
                            if (viewDestroyed) {
                                return;
                            }
                            onLocationUpdated(defaultLocation);
                        }
                    }, getString(R.string.permissions_deny),
                    getString(R.string.permissions_warning_title))
                    .show();
        } else {
            requestLocation();
        }
        // Re-pushes any cached list on each resume. This lets a filter changed elsewhere take
        // effect on the pages.
        updateGeoObjects();
        // getArguments() is dereferenced without a null check here, unlike in onActivityCreated, so this fragment expects to
        // be created through its factory methods.
        if (getArguments().getBoolean("is_from_bottom_navigation")) {
            // Marks the ATM item in the bottom navigation as selected.
            getNavigationActivity().selectNavigationItem(R.id.atm);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        try {
            // A SecurityException from removing the listener is only printed, so unregistering
            // from the event bus still runs.
            locationManager.removeUpdates(locationListener);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        PriorMobileApp.getAppDependencies().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                   String[] permissions,
                   int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // On a denial the default location is pushed first. When the system will no longer show
        // the dialog, because the rationale check returns false, AppModeUtils.setLocationDenied is
        // called with false. requestLocation then runs whatever the result was, including an empty
        // grantResults.
        if (requestCode == PermissionUtils.REQUEST_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                final boolean shouldNotShowRequestDialog = !shouldShowRequestPermissionRationale(permissions[0]);
                if (shouldNotShowRequestDialog) {
                    AppModeUtils.setLocationDenied(getActivity(), false);
                }
                onLocationUpdated(defaultLocation);
            }
            requestLocation();
        }
    }

    /**
     * An offscreen limit of 1 keeps the neighbouring page alive. Swipe paging is off, so pages
     * change through the tabs that setupWithViewPager links to the pager.
     */
    public final void setupPager() {
        geoPager.setClipToPadding(false);
        geoPager.setOffscreenPageLimit(1);
        if (pagerAdapter == null) {
            pagerAdapter = new GeoPagerAdapter(getChildFragmentManager(), getActivity());
        }
        geoPager.setAdapter(pagerAdapter);
        geoPager.setPagingEnabled(false);
        tabLayout.setupWithViewPager(geoPager);
    }

    public final void setupHeader() {
        // A back arrow is shown only when the fragment was not opened from the bottom navigation.
        final Boolean hasBack = !getArguments().getBoolean("is_from_bottom_navigation");
        getBaseActivity().setHeaderTitle(R.string.geo_header, hasBack);
    }

    /**
     * Adds the action only when both filter lists are non-empty. A click opens GeoFilterFragment
     * in the container id from the arguments, with the current lists and criteriaHolder.
     */
    public final void setupFilterButton() {
        if (!isFilterDataMissing()) {
            getBaseActivity().setToolbarAction(IconFactory.createIcon(getBaseActivity(), R.drawable.ic_filter,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FragmentNavigator.openFragment(getFragmentManager(), getArguments().getInt("bExtraFragmentContainerId"),
                                    GeoFilterFragment.newInstance(objectTypes, usedCurrencies,
                                            criteriaHolder), GeoFilterFragment.TAG);
                        }
                    }));
        }
    }

    /**
     * Static with an explicit fragment reference; each callback checks isAdded() before touching
     * the fragment, as the request may finish after it is detached.
     */
    public static class ObjectTypeCallback implements CardListCallback<GeoObjectType> {

        public final GeoMainFragment fragment;

        public ObjectTypeCallback(GeoMainFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onError(MBNetworkException exception) {
            if (!fragment.isAdded()) {
                return;
            }
            fragment.showError(exception);
        }

        @Override
        public void onLoaded(List<GeoObjectType> body) {
            if (!fragment.isAdded()) {
                return;
            }
            // Stores the types and then requests currencies, so the currency request runs only
            // after the types succeed. An error in either step ends the chain with only an error
            // shown.
            fragment.objectTypes = body;
            RouteLoader.loadUsedCurrencies(fragment.getBaseActivity(),
                    new UsedCurrencyCallback(fragment));
        }
    }

    /**
     * Last step of the filter-data chain. Its isAdded() guard follows ObjectTypeCallback. Once
     * both lists are stored, it enables the filter button and rebuilds the criteria.
     */
    public static class UsedCurrencyCallback
            implements CardListCallback<GeoObjectUsedCurrency> {

        public final GeoMainFragment fragment;

        public UsedCurrencyCallback(GeoMainFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onError(MBNetworkException exception) {
            if (!fragment.isAdded()) {
                return;
            }
            fragment.showError(exception);
        }

        @Override
        public void onLoaded(List<GeoObjectUsedCurrency> body) {
            if (!fragment.isAdded()) {
                return;
            }
            fragment.usedCurrencies = body;
            fragment.setupFilterButton();
            fragment.applyFilterCriteria();
        }
    }

    public final void loadObjectTypes() {
        // shouldLoadTypes turns false after a user filter change or when both criteria lists come
        // out non-empty, which stops further reloads of filter data.
        if (shouldLoadTypes && getBaseActivity() != null) {
            // Each call starts a new chain. Several location updates before the first chain
            // finishes therefore issue several requests.
            RouteLoader.loadObjectTypes(getBaseActivity(),
                    new ObjectTypeCallback(this));
        }
    }

    /**
     * Hands the location to every page first. The load then runs directly when location is enabled
     * and a session id exists; otherwise it goes through checkLocationServices. Each call also
     * reaches loadObjectTypes through loadGeoObjectsByLocation.
     */
    public final void onLocationUpdated(Location location) {
        final List<LocationListenerCompat> locationListeners = pagerAdapter
                .getListeners();
        final int listenersSize = locationListeners.size();
        int i = 0;

        while (i < listenersSize) {
            locationListeners.get(i).onLocationChanged(location);
            i += 1;
        }

        if (LocationChecker.isLocationEnabled() && PriorMobileApp.getAppFromCompanion().getSessionId() != null) {
            loadGeoObjectsByLocation(location);
        } else {
            checkLocationServices(location);
        }
    }

    /**
     * Stops further filter-data reloads and takes the user's filter and criteria. The pages see
     * the new filter at the next updateGeoObjects, for example in onResume.
     */
    @Subscribe
    public void onFilterChangeEvent(CriteriaChangedEvent event) {
        shouldLoadTypes = false;
        filteredObjects = event.getFilter();
        criteriaHolder = (GeoFilterCriteriaHolder) event.getCriteriaHolder();
    }

    @Subscribe
    public void onGeoFilterEventReceived(GeoFilterEvent event) {
        event.getFilter();
        throw null;
    }

    @Subscribe
    public void onShowOnMapGeoObjectEventReceived(ShowOnMapEvent event) {
        // Switches to the first page only when the adapter has any page.
        if (geoPager.getAdapter().getCount() > 0) {
            geoPager.setCurrentItem(0);
        }
    }

    /**
     * Builds criteria from the loaded codes and reloads filter data later if either list came out
     * empty. For example, if objectType is 3 and no loaded type has code 3, selectedTypes is
     * empty, so shouldLoadTypes stays true.
     */
    public final void applyFilterCriteria() {
        List<Integer> selectedTypes = getObjectTypeCodes();
        List<Integer> selectedCurrencies = getUsedCurrencyCodes();

        criteriaHolder = new GeoFilterCriteriaHolder(selectedTypes, selectedCurrencies);

        shouldLoadTypes = selectedTypes.isEmpty() || selectedCurrencies.isEmpty();

        if (objectType != -1) {
            filteredObjects = buildGeoObjectQuery();
        }
    }

    /**
     * Builds a composite filter that matches the objects' typeId against the criteria's object
     * type codes. Those codes come from getObjectTypeCodes.
     */
    public final ItemFilter<MBankGeoObject> buildGeoObjectQuery() {
        List<Integer> typeIds = criteriaHolder.getObjectTypes();
        Integer[] values = typeIds.toArray(new Integer[typeIds.size()]);
        ValuesFilter valuesFilter = new ValuesFilter<>("typeId", values);
        CompositeFilter.Builder<MBankGeoObject> queryBuilder = new CompositeFilter.Builder<>();
        queryBuilder.addFilter(valuesFilter);
        return queryBuilder.build();
    }

    /**
     * Pushes defaultLocation before anything else, so the pages have a location even if nothing
     * better comes. For example, with no network, the first push starts a load, and the second
     * push finds requestInProgress set and only re-pushes the cache. With permission, the return
     * value is the last known network location, which may be null. Without permission it returns
     * null, and a SecurityException also ends in null.
     */
    public Location requestLocation() {
        onLocationUpdated(defaultLocation);

        try {
            if (!NetworkChecker.isConnected(getActivity())) {
                Toast.makeText(getActivity(), R.string.geo_location_unavailable, Toast.LENGTH_LONG).show();
                onLocationUpdated(defaultLocation);
                return defaultLocation;
            }

            if (PermissionUtils.hasLocationPermission(getActivity())) {
                try {
                    // Updates at most every 60000 ms or 50 m. If the network provider is rejected
                    // with IllegalArgumentException, GPS is tried with the same limits.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 50, locationListener);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    try {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 50, locationListener);
                    } catch (IllegalArgumentException e1) {
                        e1.printStackTrace();
                    }
                }
                Location loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (loc != null) {
                    onLocationUpdated(loc);
                }
                return loc;

            } else {
                if (getActivity() != null)
                    Toast.makeText(getActivity(), R.string.permissions_location_error, Toast.LENGTH_SHORT).show();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Applies filteredObjects to the cached list. Each page then gets its own GeoObjectSource of
     * the result, narrowed by geoFilter. Nothing is pushed before the first successful load.
     */
    public final void updateGeoObjects() {
        if (geoObjectList != null) {
            List<MBankGeoObject> objects = filteredObjects.apply(geoObjectList.getObjects());
            final List<LocationListenerCompat> locationListeners = pagerAdapter.getListeners();
            final int listenersSize = locationListeners.size();
            int i = 0;

            while (i < listenersSize) {
                locationListeners.get(i).onObjectsChanged(new GeoObjectSource(objects)
                        .filter(geoFilter));
                i += 1;
            }
        }
    }

    /**
     * With objectType -1, returns every code in server order. Otherwise it returns only the equal
     * codes; for example, objectType 2 and codes [1,2,3] give [2]. It needs objectTypes set and is
     * only called after ObjectTypeCallback stored them.
     */
    public final List<Integer> getObjectTypeCodes() {
        List<Integer> types = new ArrayList<>();
        for (GeoObjectType type : objectTypes) {
            if (objectType != -1) {
                if (type.getObjectTypeCode() == objectType) {
                    types.add(type.getObjectTypeCode());
                }
            } else {
                types.add(type.getObjectTypeCode());
            }

        }
        return types;
    }

    /**
     * Collects each currency's code through getObjectTypeCode, keeping the server order.
     */
    public final List<Integer> getUsedCurrencyCodes() {
        List<Integer> currencies = new ArrayList<>();
        for (GeoObjectUsedCurrency currency : usedCurrencies) {
            currencies.add(currency.getObjectTypeCode());
        }
        return currencies;
    }
}
