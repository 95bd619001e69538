package app.auth;

import by.st.priormobile.R;

/**
 * The receiver's name must not be empty.
 */
public class NameValidator extends RequiredTextValidator {

    public NameValidator() {
        super(R.string.payment_free_info_receiver_error_receiver, null);
    }
}
