/*
 * Holds a single accessor whose body throws instead of returning a GeoFilter.
 */
package app.auth;

import by.st.priormobile.geo.filter.GeoFilter;

public class GeoFilterProvider {

    public GeoFilter getGeoFilter() {
        throw null;
    }
}
