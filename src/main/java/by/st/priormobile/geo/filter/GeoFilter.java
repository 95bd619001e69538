/*
 * Filters map service points by kind. Each item's type id is mapped to a GeoType, and the item is
 * kept when that kind is in the set given at construction. The result is a new list in input
 * order.
 */
package by.st.priormobile.geo.filter;

import by.st.priormobile.enumes.map.GeoType;

import app.auth.ItemFilter;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import selmenix.MBankGeoObject;

/**
 * Keeps the service points of the chosen kinds; objects of unknown kinds count as {@link GeoType#ANOTHER}.
 */
public class GeoFilter implements ItemFilter<MBankGeoObject> {

    /**
     * The set is held as passed, so later changes to it change what filter keeps.
     */
    public final Set<GeoType> types;

    public GeoFilter(Set<GeoType> types) {
        this.types = types;
    }

    /** Keeps every kind. */
    public static GeoFilter createAll() {
        return new GeoFilter(EnumSet.allOf(GeoType.class));
    }

    @Override
    public List<MBankGeoObject> filter(List<MBankGeoObject> items) {
        List<MBankGeoObject> result = new ArrayList<>();
        for (MBankGeoObject item : items) {
            // A null type id is looked up as -1 instead of being unboxed, which would throw.
            int typeId = item.getTypeId() != null ? item.getTypeId() : -1;
            if (types.contains(GeoType.getGeoTypeById(typeId))) {
                result.add(item);
            }
        }
        return result;
    }
}
