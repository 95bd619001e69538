package app.auth;

/**
 * Checks a value (a field, an item); validators override either hook, {@link #validate} asks {@link #apply}.
 */
public interface Validator<T> {

    default boolean validate(T value) {
        return apply(value);
    }

    default boolean apply(T value) {
        return true;
    }

    /** A check written as a lambda; the views that take a {@link Validator} take it too. */
    interface Check<T> {
        boolean validate(T value);
    }
}
