/*
 * Applies a chain of ItemFilters in order, each to the previous one's output, so only items kept
 * by all of them survive; the Builder collects the filters, skipping nulls.
 */
package app.auth;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the items that every one of its filters keeps (the filters run one after another).
 */
public class CompositeFilter<T> implements ItemFilter<T> {

    public final List<ItemFilter<T>> filters;

    public CompositeFilter(List<ItemFilter<T>> filters) {
        // The list is copied, so later additions to a builder's list leave this filter unchanged.
        this.filters = new ArrayList<>(filters);
    }

    @Override
    public List<T> filter(List<T> items) {
        // With no filters the input list itself is returned.
        List<T> result = items;
        for (ItemFilter<T> filter : filters) {
            result = filter.filter(result);
        }
        return result;
    }

    public static class Builder<T> {
        public final List<ItemFilter<T>> filters = new ArrayList<>();

        public Builder<T> add(ItemFilter<T> filter) {
            if (filter != null) {
                filters.add(filter);
            }
            return this;
        }

        /** Same as {@link #add(ItemFilter)}. */
        public Builder<T> addFilter(ItemFilter<T> filter) {
            return add(filter);
        }

        public CompositeFilter<T> build() {
            return new CompositeFilter<>(filters);
        }
    }
}
