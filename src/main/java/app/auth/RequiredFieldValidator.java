package app.auth;

/**
 * Same as {@link NotEmptyValidator}: a field that must not be empty.
 */
public class RequiredFieldValidator extends NotEmptyValidator {

    public RequiredFieldValidator(int errorRes) {
        super(errorRes);
    }
}
