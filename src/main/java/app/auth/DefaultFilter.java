package app.auth;

/**
 * Filter that keeps every entry; used while no criteria are chosen.
 */
public class DefaultFilter<T> implements ItemFilter<T> {
}
