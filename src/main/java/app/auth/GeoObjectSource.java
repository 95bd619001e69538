package app.auth;

import by.st.priormobile.geo.filter.GeoFilter;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankGeoObject;

/**
 * The service points the geo pages show.
 */
public class GeoObjectSource {

    public final List<MBankGeoObject> objects;

    public GeoObjectSource(List<MBankGeoObject> objects) {
        this.objects = objects != null ? objects : new ArrayList<MBankGeoObject>();
    }

    public List<MBankGeoObject> getObjects() {
        return objects;
    }

    /** Same as {@link #getObjects()}. */
    public List<MBankGeoObject> getGeoObjects() {
        return objects;
    }

    /** A new source with the objects the filter keeps. */
    public GeoObjectSource filter(GeoFilter geoFilter) {
        return new GeoObjectSource(geoFilter.filter(objects));
    }
}
