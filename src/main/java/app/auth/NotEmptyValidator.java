package app.auth;

/**
 * Validator of a required field: the text may not be blank. On failure the field shows the given
 * error and takes the focus.
 */
public class NotEmptyValidator extends RequiredTextValidator {

    /**
     * @param errorRes string resource of the error shown under an empty field
     */
    public NotEmptyValidator(int errorRes) {
        super(errorRes, null);
    }
}
