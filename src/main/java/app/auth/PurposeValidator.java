package app.auth;

import by.st.priormobile.R;

/**
 * The purpose of the payment must not be empty.
 */
public class PurposeValidator extends RequiredTextValidator {

    public PurposeValidator() {
        super(R.string.payment_free_info_receiver_error_purpose, null);
    }
}
