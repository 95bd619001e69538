/*
 * Builds and shows the service point list. buildItems sorts geo objects by their cached distance
 * from a location and puts DistanceHeaderItem rows between the near, 5 to 10 and over 10 ranges.
 * Each ServicePointItem row shows an icon, the name, the formatted distance, the address and a
 * restriction note. A tap on the container goes to the shared ItemClickListener, while the on-map
 * and route buttons post a ShowOnMapEvent or start GeoRouteActivity. bind stores the Context that
 * onClickRoute needs.
 */
package by.st.priormobile.items.geo;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.geo.GeoRouteActivity;

import app.auth.ShowOnMapEvent;
import app.auth.SwipeableListItem;
import app.auth.ItemClickListener;
import common.DistanceFormatter;
import app.auth.GeoPointConverter;
import app.auth.BaseSwipeListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import selmenix.MBankGeoObject;

public class ServicePointItem extends BaseSwipeListItem {

    @BindView(R.id.isp_restriction_text) public TextView tvRestriction;
    @BindView(R.id.isp_name) public TextView tvName;
    @BindView(R.id.isp_distance) public TextView tvDistance;
    @BindView(R.id.isp_address) public TextView tvAddress;
    @BindView(R.id.isp_iv_icon) public ImageView ivIcon;
    @BindView(R.id.isp_container) public View flContainer;

    public MBankGeoObject geoObject;
    public Location location;
    public ItemClickListener listener;
    public Context context;

    /**
     * Static accessor that the container click listener created in bind uses to reach the
     * listener.
     */
    public static ItemClickListener getListener(ServicePointItem item) {
        return item.listener;
    }

    public MBankGeoObject getGeoObject() {
        return geoObject;
    }

    /**
     * Sorts the caller's list in place, even when context is null and an empty list is returned.
     * With a context, the near header comes first. For example, distances 800, 7000 and 12000
     * give: near header, 800, 5 to 10 header, 7000, over 10 header, 12000.
     */
    public static List<SwipeableListItem> buildItems(Context context, List<MBankGeoObject> geoObjects, Location location, ItemClickListener listener){
        if(geoObjects == null){
            return new ArrayList<>();
        }
        final DistanceComparator comparator = new DistanceComparator(location);
        Collections.sort(geoObjects, comparator);

        // The capacity equals the object count; the header rows make the list grow past it.
        List<SwipeableListItem> items = new ArrayList<>(geoObjects.size());
        if(context == null){
            return items;
        }
        items.add(new DistanceHeaderItem(context.getString(R.string.geo_km_not_far, 5)));

        boolean add_range_5km_10km = false;
        boolean add_range_more_10km = false;

        // objects are sorted by distance, so each range header is inserted once before its first object
        for (MBankGeoObject geoObject : geoObjects) {
            final double distance = geoObject.getCacheDistance(location);

            // Both bounds are strict, so an object at exactly 5000 or 10000 adds no header and
            // sits under the last header added. If the first object past 5000 is already over
            // 10000, only the over 10 header is added.
            if(!add_range_5km_10km && distance > 5 * 1e3 && distance < 10 * 1e3){
                items.add(new DistanceHeaderItem(context.getString(R.string.geo_km_from_to, 5, 10)));
                add_range_5km_10km = true;
            }
            if(!add_range_more_10km && distance > 10 * 1e3){
                items.add(new DistanceHeaderItem(context.getString(R.string.geo_km_more_than, 10)));
                add_range_more_10km = true;
            }

            // Every item shares the same location and listener.
            items.add(new ServicePointItem(geoObject, location, listener));
        }
        return items;
    }

    public ServicePointItem(MBankGeoObject geoObject, Location location, ItemClickListener listener){
        this.geoObject = geoObject;
        this.location = location;
        this.listener = listener;
    }

    @Override
    public void bind(Context context, View view) {
        this.context = context;
        ivIcon.setImageResource(GeoPointConverter.getIconRes(geoObject.getTypeFileId()));
        tvName.setText(geoObject.getObjName());
        // DistanceFormatter turns the same cached distance that the sort used into display text.
        tvDistance.setText(DistanceFormatter.format(context, geoObject.getCacheDistance(location)));
        tvAddress.setText(geoObject.getAddress());
        if (geoObject.getHasRestriction()) {
            tvRestriction.setVisibility(View.VISIBLE);
        } else {
            tvRestriction.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, so a reused container reports this item and not the
        // one bound before it.
        flContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener(ServicePointItem.this).onItemClick(ServicePointItem.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_service_point;
    }

    @Override
    public int getSwipeViewId(int position) {
        return R.id.isp_swipe;
    }

    /**
     * Hands a ShowOnMapEvent for this object to the app's dependencies through post.
     */
    @OnClick(R.id.isp_on_map) public void onClickShowOnMap(){
        PriorMobileApp.getAppDependencies().post(new ShowOnMapEvent(geoObject));
    }

    /**
     * Relies on the context stored by bind; it stays null until bind has run.
     */
    @OnClick(R.id.isp_route) public void onClickRoute() {
        context.startActivity(GeoRouteActivity.createIntent(context, geoObject, location));
    }

    /**
     * Orders objects by ascending getCacheDistance from the given location. Double.compare places
     * NaN after every number.
     */
    public static class DistanceComparator implements Comparator<MBankGeoObject> {

        public Location location;

        public DistanceComparator(Location location){
            this.location = location;
        }

        @Override
        public int compare(MBankGeoObject object1, MBankGeoObject object2) {
            final double distance1 = object1.getCacheDistance(location);
            final double distance2 = object2.getCacheDistance(location);
            return Double.compare(distance1, distance2);
        }
    }

}
