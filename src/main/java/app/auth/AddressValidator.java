package app.auth;

import by.st.priormobile.R;

/**
 * The payer's address must not be empty.
 */
public class AddressValidator extends RequiredTextValidator {

    public AddressValidator() {
        super(R.string.payment_free_info_payer_address_error, null);
    }
}
