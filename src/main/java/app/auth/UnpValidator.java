package app.auth;

import by.st.priormobile.R;

/**
 * The payer's UNP: nine digits.
 */
public class UnpValidator extends RequiredTextValidator {

    public UnpValidator() {
        super(R.string.payment_free_unp_error, "[0-9]{9}");
    }
}
