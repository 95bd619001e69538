package app.auth;

import android.content.Context;

import by.st.priormobile.R;

/**
 * Accepts any access code that is not empty; whether the code is right is decided by the server.
 */
public class AcodeValidator extends BaseValidator {

    public AcodeValidator(Context context) {
        super(context.getString(R.string.acode_empty_error));
    }

    @Override
    public boolean validate(CharSequence text, boolean isEmpty) {
        return !isEmpty && text.toString().trim().length() > 0;
    }
}
