/*
 * Passes every finished edit of a text field to one action. Only afterTextChanged does any work,
 * and it hands the action no text, so the action must read the field itself.
 */
package app.auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Runs its action after each change of the amount field it watches. */
public class AmountWatcher implements TextWatcher {

    private EditText editText;
    private final Runnable onChanged;

    public AmountWatcher(EditText editText, Runnable onChanged) {
        this.editText = editText;
        this.onChanged = onChanged;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This also runs for text set from code, so an action that edits this same field runs
        // again.
        onChanged.run();
    }
}
