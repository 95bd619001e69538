/*
 * Shows the geo objects it is handed as a vertical list and opens a details screen for a tapped
 * service point. The location and the object source arrive separately through the
 * LocationListenerCompat callbacks. Each callback stores its value and calls updateItems, which
 * rebuilds the list only once both values are present. The recycler and its adapter are set up in
 * onActivityCreated. setupRecycler must therefore have run before updateItems finds both values
 * set, because updateItems uses the adapter without a null check.
 */
package by.st.priormobile.fragments.geo;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.activities.geo.MapsGeoObjectDetailsActivity;
import by.st.priormobile.items.geo.ServicePointItem;

import app.auth.BaseFragment;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import app.auth.GeoObjectSource;
import app.auth.LocationListenerCompat;
import app.auth.PaymentListController;

import selmenix.MBankGeoObject;

public class GeoListFragment extends BaseFragment implements LocationListenerCompat {

    /**
     * Latest location from onLocationChanged. It is used both to build the items and as the
     * location handed to the details screen on a tap.
     */
    public Location location;

    public static GeoListFragment newInstance() {
        return new GeoListFragment();
    }

    @BindView(R.id.fgl_recycler)
    public RecyclerView recyclerView;

    public GeoObjectSource geoObjects;
    public PaymentListController adapter;
    /**
     * Passed into every built item. Taps on items that are not ServicePointItem are ignored.
     */
    public ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(ListItem item) {
            if (item instanceof ServicePointItem) {
                MBankGeoObject geoObject = ((ServicePointItem) item).getGeoObject();
                startActivity(MapsGeoObjectDetailsActivity
                        .createIntent(getActivity(), geoObject, location));
            }
        }
    };

    /**
     * The adapter is created only on the first call and reattached on later calls, so a recreated
     * view gets the same adapter and its items.
     */
    public final void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if (adapter == null) {
            adapter = new PaymentListController(getActivity());
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_geo_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupRecycler();
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        updateItems();
    }

    @Override
    public void onObjectsChanged(GeoObjectSource geoObjects) {
        this.geoObjects = geoObjects;
        updateItems();
    }

    @Override
    public void onRetry() {

    }

    /**
     * Rebuilds every item from the full object list on each call. For example, if a location
     * arrives first, nothing happens. When the objects arrive next, the list is built and shown.
     */
    public final void updateItems() {
        if (geoObjects != null && location != null) {
            adapter.setItems(ServicePointItem
                    .buildItems(getActivity(), geoObjects.getObjects(), location, itemClickListener));
            // The refresh is skipped when isAdded() is false, while the new items are still stored in
            // the adapter.
            if (isAdded()) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
