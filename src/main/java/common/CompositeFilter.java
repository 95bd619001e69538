package common;

import java.util.List;

import app.auth.ItemFilter;

/**
 * Same as {@link app.auth.CompositeFilter} (its Builder builds one).
 */
public class CompositeFilter<T> extends app.auth.CompositeFilter<T> {

    public CompositeFilter(List<ItemFilter<T>> filters) {
        super(filters);
    }
}
