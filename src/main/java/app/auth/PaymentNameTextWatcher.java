package app.auth;

import android.text.Editable;
import android.widget.EditText;

/**
 * Watcher of a saved payment's name: besides what {@link NameTextWatcher} does, it removes line
 * breaks, which a name cannot hold.
 */
public class PaymentNameTextWatcher extends NameTextWatcher {

    private static final String REMOVABLE_TEXT = "\n";

    public PaymentNameTextWatcher(EditText field) {
        super(field);
    }

    /** The text a name cannot hold; names from elsewhere are cleaned of it too. */
    public static String getRemovableText() {
        return REMOVABLE_TEXT;
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        for (int i = s.toString().indexOf(REMOVABLE_TEXT); i >= 0; i = s.toString().indexOf(REMOVABLE_TEXT)) {
            s.delete(i, i + REMOVABLE_TEXT.length());
        }
    }
}
