package app.auth;

import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Checks the access code field when it loses the focus, so its error shows before the user goes
 * on; the field's validators decide.
 */
public class AcodeFocusListener implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus && v instanceof MaterialEditText) {
            ((MaterialEditText) v).validate();
        }
    }
}
