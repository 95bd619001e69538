/*
 * Identifies map point kinds by numeric id and gives each a localized filter label; lookup by id
 * falls back to ANOTHER, and getIds turns a set of kinds into their ids.
 */
package by.st.priormobile.enumes.map;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;

import java.util.HashSet;
import java.util.Set;

public enum GeoType {
    ATM_PRIOR(41001, R.string.geo_filter_atm_prior),
    PPS_PRIOR(41002, R.string.geo_filter_pps_prior),
    BRANCH_PRIOR(41004, R.string.geo_filter_branches_prior),
    ANOTHER(41005, R.string.geo_filter_another);

    public int id;
    public int name;

    GeoType(int id, int name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /**
     * Resolves the label through the application instance on each call rather than storing the
     * text.
     */
    public String getName() {
        return PriorMobileApp.getAppFromCompanion().getString(name);
    }

    public static GeoType getGeoTypeById(int typeId) {
        for (GeoType type : GeoType.values()) {
            if (type.getId() == typeId) {
                return type;
            }
        }
        // Unmatched ids, for example 41003, map here rather than to null.
        return ANOTHER;
    }

    public static Set<Integer> getIds(Set<GeoType> geoTypes) {
        Set<Integer> result = new HashSet<>();
        for (GeoType type : geoTypes) {
            result.add(type.getId());
        }
        return result;
    }
}
