package app;

import android.text.Editable;
import android.widget.EditText;

import java.util.Locale;

import app.auth.SimpleTextWatcher;

/**
 * Keeps an account (IBAN) field in the form the checks read: capital letters and no spaces. The
 * field's error goes while the user edits.
 */
public class AccountTextWatcher extends SimpleTextWatcher {

    private final EditText field;

    public AccountTextWatcher(EditText field) {
        this.field = field;
    }

    @Override
    public void afterTextChanged(Editable s) {
        final String text = s.toString();
        final String normalized = text.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
        if (!normalized.equals(text)) {
            // Replacing the text calls this watcher again, which then finds nothing to change.
            s.replace(0, s.length(), normalized);
            return;
        }
        if (field.getError() != null) {
            field.setError(null);
        }
    }
}
