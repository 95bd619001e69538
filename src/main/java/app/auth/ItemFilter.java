package app.auth;

import java.util.List;

/**
 * Picks the entries of a list that should be shown; filters override either hook, {@link #filter} asks
 * {@link #filterCards}, which keeps everything unless overridden.
 */
public interface ItemFilter<T> {

    default List<T> filter(List<T> items) {
        return filterCards(items);
    }

    default List<T> filterCards(List<T> items) {
        return items;
    }

    /** Same as {@link #filter(List)}. */
    default List<T> apply(List<T> items) {
        return filter(items);
    }
}
