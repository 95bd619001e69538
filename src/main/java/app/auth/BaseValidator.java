package app.auth;

import com.rengwuxian.materialedittext.validation.METValidator;

/**
 * Validator of an input field's text with an error message; a subclass implements either isValid or
 * validate.
 */
public abstract class BaseValidator extends METValidator {

    public BaseValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean isValid(CharSequence text, boolean isEmpty) {
        return validate(text, isEmpty);
    }

    /**
     * Accepts every text unless overridden.
     */
    public boolean validate(CharSequence text, boolean isEmpty) {
        return true;
    }
}
