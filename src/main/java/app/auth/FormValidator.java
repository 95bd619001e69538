package app.auth;

import android.widget.EditText;

import com.rengwuxian.materialedittext.validation.METValidator;

/**
 * Runs several validators on an input field and shows the message of the first one that fails.
 */
public final class FormValidator {

    private FormValidator() {
    }

    /**
     * @return true when every required field of the form (e.g. of a CRM form page) has a value
     */
    public static boolean validate(java.util.List<? extends RequiredValue> items) {
        boolean valid = true;
        for (RequiredValue item : items) {
            valid &= !item.isMissingValue();
        }
        return valid;
    }

    /**
     * Every validator runs; the field shows the error of the first failing one, or no error.
     *
     * @return true when all validators pass
     */
    public static boolean validate(EditText field, METValidator... validators) {
        CharSequence text = field.getText() != null ? field.getText() : "";
        boolean isEmpty = text.length() == 0;
        String error = null;
        boolean valid = true;
        for (METValidator validator : validators) {
            if (!validator.isValid(text, isEmpty)) {
                if (valid) {
                    error = validator.getErrorMessage();
                }
                valid = false;
            }
        }
        field.setError(error);
        return valid;
    }
}
