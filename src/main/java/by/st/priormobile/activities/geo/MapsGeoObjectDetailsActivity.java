/*
 * Reads a service point and an optional user location from the intent. It turns the point's filled
 * fields into detail lines shown in a vertical RecyclerView and titles the toolbar after the
 * point. Both fields are set in onCreate before buildItems and onPostCreate use them. The route
 * button passes the same two values on to GeoRouteActivity.
 */
package by.st.priormobile.activities.geo;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import by.st.priormobile.R;
import by.st.priormobile.items.geo.ServicePointDetailItem;

import app.auth.BaseActivity2;
import app.auth.CurrencyCashAdapter;
import app.auth.GeoPointConverter;
import app.auth.ListItem;
import common.DistanceFormatter;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankGeoObject;

/**
 * Details of one service point: address, hours, currencies, distance and restriction, with a
 * button that builds the route to it.
 */
public class MapsGeoObjectDetailsActivity extends BaseActivity2 {

    public static final String EXTRA_GEO_OBJECT = "geoObject";
    public static final String EXTRA_LOCATION = "location";

    /**
     * Both fields come only from the intent; location is null when the caller passed none, and
     * then the distance line is dropped.
     */
    public MBankGeoObject geoObject;
    public Location location;

    public static Intent createIntent(Context context, MBankGeoObject geoObject, Location location) {
        Intent intent = new Intent(context, MapsGeoObjectDetailsActivity.class);
        intent.putExtra(EXTRA_GEO_OBJECT, geoObject);
        intent.putExtra(EXTRA_LOCATION, location);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geo_object_details);
        geoObject = (MBankGeoObject) getIntent().getSerializableExtra(EXTRA_GEO_OBJECT);
        location = getIntent().getParcelableExtra(EXTRA_LOCATION);

        RecyclerView recyclerView = findViewById(R.id.agod_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // buildItems reads geoObject and location, so it must stay after the extras are read
        // above.
        recyclerView.setAdapter(new CurrencyCashAdapter(this, buildItems()));

        findViewById(R.id.agod_route).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GeoRouteActivity.createIntent(MapsGeoObjectDetailsActivity.this, geoObject, location));
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate follows onCreate, so geoObject is already read here; a point without a name
        // falls back to the generic details title.
        setToolbarTitle(geoObject.getObjName() != null ? geoObject.getObjName() : getString(R.string.geo_details_title), true);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    /** One line for each thing the point has: address, hours, description, currencies, distance, restriction. */
    public final List<ListItem> buildItems() {
        // Every line shares the one icon of the point's type.
        int icon = GeoPointConverter.getIconRes(geoObject.getTypeFileId());
        List<ListItem> items = new ArrayList<>();
        // Null or empty text fields are skipped, and the order of the checks is the order on
        // screen. For example, a point with only an address and hours gets two lines.
        if (!TextUtils.isEmpty(geoObject.getAddress())) {
            items.add(new ServicePointDetailItem(icon, geoObject.getAddress()));
        }
        if (!TextUtils.isEmpty(geoObject.getMode())) {
            items.add(new ServicePointDetailItem(icon, geoObject.getMode()));
        }
        if (!TextUtils.isEmpty(geoObject.getDescription())) {
            items.add(new ServicePointDetailItem(icon, geoObject.getDescription()));
        }
        // The currencies are joined into one line. For example, a list of USD and EUR puts "USD,
        // EUR" into the currencies string.
        if (!geoObject.getCurrencyList().isEmpty()) {
            items.add(new ServicePointDetailItem(icon, getString(R.string.geo_details_currencies,
                    TextUtils.join(", ", geoObject.getCurrencyList()))));
        }
        if (location != null) {
            // The distance is measured from the passed location and then formatted for display.
            items.add(new ServicePointDetailItem(icon, DistanceFormatter.format(this, geoObject.getCacheDistance(location))));
        }
        if (geoObject.getHasRestriction()) {
            // The restriction line always comes last and is the only one built with the extra true
            // flag.
            items.add(new ServicePointDetailItem(icon, getString(R.string.geo_restriction), true));
        }
        return items;
    }
}
