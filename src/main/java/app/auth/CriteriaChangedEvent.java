package app.auth;

import by.welvanix.androidkit.filter.core.criteria.CriteriaHolder;

/**
 * Posted when the user changes a filter: the filter to apply to the list and the criteria it was
 * built from.
 */
public class CriteriaChangedEvent<T> {

    private final ItemFilter<T> filter;
    private final CriteriaHolder criteriaHolder;

    public CriteriaChangedEvent(ItemFilter<T> filter, CriteriaHolder criteriaHolder) {
        this.filter = filter;
        this.criteriaHolder = criteriaHolder;
    }

    public ItemFilter<T> getFilter() {
        return filter;
    }

    public CriteriaHolder getCriteriaHolder() {
        return criteriaHolder;
    }
}
