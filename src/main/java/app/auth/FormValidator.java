package app.auth;

import android.widget.EditText;

/**
 * Checks a form's required values, or an input field through several validators.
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
     * Every validator checks the field's text; each failing one runs its onValidationFailed.
     *
     * @return true when all validators pass
     */
    public static boolean validate(EditText field, ValidatorBase... validators) {
        CharSequence text = field.getText() != null ? field.getText() : "";
        boolean valid = true;
        for (ValidatorBase validator : validators) {
            if (!validator.validate(text)) {
                validator.getOnValidationFailed().invoke();
                valid = false;
            }
        }
        return valid;
    }
}
