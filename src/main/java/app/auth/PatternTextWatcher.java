package app.auth;

import android.text.Editable;
import android.widget.EditText;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Keeps the text of a field matching a pattern: an edit that makes the whole text stop matching is
 * undone, so only allowed characters can be typed.
 */
public class PatternTextWatcher extends SimpleTextWatcher {

    private final EditText field;
    private final Pattern pattern;
    private String lastValidText;
    private boolean restoring = false;

    /**
     * An invalid pattern lets every text through.
     */
    public PatternTextWatcher(EditText field, String regex) {
        this.field = field;
        Pattern compiled;
        try {
            compiled = regex != null ? Pattern.compile(regex) : null;
        } catch (PatternSyntaxException e) {
            compiled = null;
        }
        this.pattern = compiled;
        this.lastValidText = field.getText() != null ? field.getText().toString() : "";
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (restoring || pattern == null) return;
        String text = s.toString();
        if (pattern.matcher(text).matches()) {
            lastValidText = text;
            return;
        }
        restoring = true;
        field.setText(lastValidText);
        field.setSelection(lastValidText.length());
        restoring = false;
    }
}
