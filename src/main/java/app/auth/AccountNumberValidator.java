package app.auth;

import android.widget.EditText;

import app.AccountTextWatcher;

/**
 * Same as {@link AccountTextWatcher}: keeps the account field in capitals without spaces.
 */
public class AccountNumberValidator extends AccountTextWatcher {

    public AccountNumberValidator(EditText field) {
        super(field);
    }
}
