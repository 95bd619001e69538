package app;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Input filter of a name written in Latin letters (the recipient's name as on the card): only Latin
 * letters, spaces and hyphens pass. Anything else is dropped, and the field says why: a letter of
 * another alphabet asks for Latin letters, any other character is reported as forbidden.
 */
public class LatinSymbolsFilter implements InputFilter {

    private final EditText field;
    private final String notLatinError;
    private final String forbiddenError;

    /**
     * @param field          the field the filter is set on; it shows the errors
     * @param notLatinError  error shown when a non-Latin letter is typed
     * @param forbiddenError error shown when another forbidden character is typed
     */
    public LatinSymbolsFilter(EditText field, String notLatinError, String forbiddenError) {
        this.field = field;
        this.notLatinError = notLatinError;
        this.forbiddenError = forbiddenError;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder allowed = new StringBuilder(end - start);
        String error = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || c == ' ' || c == '-') {
                allowed.append(c);
            } else if (Character.isLetter(c)) {
                error = notLatinError;
            } else if (error == null) {
                error = forbiddenError;
            }
        }
        if (error == null) {
            // Everything passes: the input is kept as typed.
            return null;
        }
        field.setError(error);
        return allowed.toString();
    }
}
