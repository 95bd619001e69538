package app.auth;

/**
 * Checks the input of a dialog before it is accepted.
 */
public interface ValidationCallback extends EripFormValidator {

    /**
     * @return true when the input may be accepted; otherwise the check shows what is wrong
     */
    boolean validate();

    @Override
    default boolean isValid() {
        return validate();
    }
}
