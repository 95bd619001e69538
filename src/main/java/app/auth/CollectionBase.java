package app.auth;

/**
 * Base of the collections that {@link EmptyCollection} stands for.
 */
public class CollectionBase<E> {
}
