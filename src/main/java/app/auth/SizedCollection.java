package app.auth;

/**
 * A collection of a known size.
 */
public interface SizedCollection<E> {
}
