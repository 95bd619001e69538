package app.auth;

/**
 * Checks the fields of a payment form dialog before the dialog accepts them.
 */
public interface EripFormValidator {

    /** @return true when every field is valid; invalid fields show their errors */
    boolean isValid();
}
