/*
 * Shows no screen of its own. onCreate reads the point and the optional location from the intent
 * extras that createIntent put there, turns them into a directions link with buildRouteUri, and
 * starts whatever app handles that link. It then finishes at once.
 */
package by.st.priormobile.activities.geo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import by.st.priormobile.R;

import java.util.Locale;

import selmenix.MBankGeoObject;

/**
 * Builds the route from the user's location to a service point and hands it to the maps app.
 */
public class GeoRouteActivity extends Activity {

    public static final String EXTRA_GEO_OBJECT = "geoObject";
    public static final String EXTRA_LOCATION = "location";

    public static Intent createIntent(Context context, MBankGeoObject geoObject, Location location) {
        Intent intent = new Intent(context, GeoRouteActivity.class);
        intent.putExtra(EXTRA_GEO_OBJECT, geoObject);
        intent.putExtra(EXTRA_LOCATION, location);
        return intent;
    }

    /** Directions from the location (when known) to the point. */
    public static Uri buildRouteUri(MBankGeoObject geoObject, Location location) {
        // Locale.ROOT keeps a dot as the decimal separator, and %f gives six decimals. For
        // example, latitude 53.9 and longitude 27.56 become "53.900000,27.560000", while a comma
        // locale would break the pair apart.
        Uri.Builder builder = Uri.parse("https://www.google.com/maps/dir/").buildUpon()
                .appendQueryParameter("api", "1");
        // With no location the link carries only the destination, so the maps app picks the
        // starting point.
        if (location != null) {
            builder.appendQueryParameter("origin",
                    String.format(Locale.ROOT, "%f,%f", location.getLatitude(), location.getLongitude()));
        }
        return builder.appendQueryParameter("destination",
                String.format(Locale.ROOT, "%f,%f", geoObject.getLat(), geoObject.getLon())).build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MBankGeoObject geoObject = (MBankGeoObject) getIntent().getSerializableExtra(EXTRA_GEO_OBJECT);
        Location location = getIntent().getParcelableExtra(EXTRA_LOCATION);
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, buildRouteUri(geoObject, location)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.geo_route_unavailable, Toast.LENGTH_SHORT).show();
        }
        // Runs also after the toast, so this empty activity never stays on the stack.
        finish();
    }
}
