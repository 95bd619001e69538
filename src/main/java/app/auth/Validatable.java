package app.auth;

/**
 * A view whose current input can be checked, usually by a Validator of the same type.
 */
public interface Validatable<T> {

    boolean isValid();
}
