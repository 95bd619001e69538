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
}
