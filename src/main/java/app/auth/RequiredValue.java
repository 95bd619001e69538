package app.auth;

/**
 * A form field that may have to be filled before the form is sent.
 */
public interface RequiredValue {

    /** @return true when the field must be filled and is not */
    boolean isMissingValue();
}
