package app.auth;

import android.view.View;
import android.widget.EditText;

/**
 * Selects the whole text of an input field when it gets the focus, so typing replaces it.
 */
public class FocusSelectListener implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && view instanceof EditText) {
            final EditText editText = (EditText) view;
            // Posted, because the touch that gave the focus would move the cursor afterwards.
            editText.post(editText::selectAll);
        }
    }
}
