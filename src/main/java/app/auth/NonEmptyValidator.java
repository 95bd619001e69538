/*
 * Validator that stores the trimmed text after each edit and counts it valid only when that text
 * is non-empty. Its input filter and the before and during change hooks leave the input alone.
 */
package app.auth;

import android.text.Editable;
import android.text.Spanned;

public class NonEmptyValidator implements ExpiryValidator {
    public String text;

    @Override
    public boolean hasText() {
        return text != null && text.length() > 0;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Returning null from an InputFilter keeps the typed characters unchanged.
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming means a field holding only spaces, such as "   ", ends up with an empty string
        // and fails isValid. Before the first edit, text is null, which also fails.
        this.text = editable.toString().trim();
    }

    @Override
    public boolean isValid() {
        return hasText();
    }

    @Override
    public String getValue() {
        return this.text;
    }
}
