package app.auth;

import android.text.Editable;
import android.widget.EditText;

/**
 * Watcher of a name field (card or payment name): a name cannot start with spaces, so leading
 * whitespace is removed as it is typed.
 */
public class NameTextWatcher extends SimpleTextWatcher {

    /**
     * @param field the name field the watcher is added to
     */
    public NameTextWatcher(EditText field) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int leading = 0;
        while (leading < s.length() && Character.isWhitespace(s.charAt(leading))) {
            leading++;
        }
        if (leading > 0) {
            s.delete(0, leading);
        }
    }
}
