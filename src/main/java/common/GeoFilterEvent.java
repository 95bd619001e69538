/*
 * Carries the chosen geo filter and its criteria holder to whoever receives the event; both are
 * stored exactly as given.
 */
package common;

import by.welvanix.androidkit.filter.core.criteria.CriteriaHolder;
import by.st.priormobile.geo.filter.GeoFilter;

/**
 * Posted when the kinds of service points to show change.
 */
public class GeoFilterEvent {

    private final GeoFilter filter;
    private final CriteriaHolder criteriaHolder;

    public GeoFilterEvent(GeoFilter filter, CriteriaHolder criteriaHolder) {
        this.filter = filter;
        this.criteriaHolder = criteriaHolder;
    }

    public GeoFilter getFilter() {
        return filter;
    }

    public CriteriaHolder getCriteriaHolder() {
        return criteriaHolder;
    }
}
