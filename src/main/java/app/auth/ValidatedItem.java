package app.auth;

/**
 * A list item whose input can be checked, usually by a Validator of the same type.
 */
public interface ValidatedItem<T> extends Validatable<T> {
}
