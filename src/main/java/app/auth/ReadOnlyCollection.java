package app.auth;

/**
 * A collection that can't be changed, such as {@link EmptyCollection#EMPTY}.
 */
public interface ReadOnlyCollection<E> {
}
