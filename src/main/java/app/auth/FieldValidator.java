package app.auth;

import android.widget.EditText;

import com.rengwuxian.materialedittext.validation.METValidator;

/**
 * Validator of the text of an input field, usable as a MaterialEditText validator.
 */
public abstract class FieldValidator extends METValidator {

    public FieldValidator(String errorMessage) {
        super(errorMessage);
    }

    /**
     * Checks the current text of the field with the validator.
     */
    public static boolean validate(EditText field, METValidator validator) {
        CharSequence text = field.getText();
        if (text == null) {
            text = "";
        }
        return validator.isValid(text, text.length() == 0);
    }
}
