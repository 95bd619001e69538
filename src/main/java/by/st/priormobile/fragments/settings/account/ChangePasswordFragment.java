/*
 * Collects the current and the new password and sends them with AccountChanges.changePassword. It
 * reuses the login screen's two-field layout, giving the fields password hints and input types.
 * The result goes through ChangeLoginFragment.ChangeCallback with the password texts, which hides
 * the progress and opens the complete or error screen.
 */
package by.st.priormobile.fragments.settings.account;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rengwuxian.materialedittext.MaterialEditText;

import by.st.priormobile.R;

import app.auth.AccountChanges;
import app.auth.BaseFragment;

/**
 * Change of the user's password: the current password and the new one, sent to the bank; the
 * result screen tells how it went.
 */
public class ChangePasswordFragment extends BaseFragment {

    public static final String TAG = ChangePasswordFragment.class.getName();

    private MaterialEditText oldPasswordField;
    private MaterialEditText newPasswordField;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_account_value, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getToolbarController().setTitle(getString(R.string.settings_change_password), true);
        oldPasswordField = getView().findViewById(R.id.changeAccountFirstField);
        newPasswordField = getView().findViewById(R.id.changeAccountSecondField);
        oldPasswordField.setHint(R.string.settings_change_password_hint_old);
        newPasswordField.setHint(R.string.settings_change_password_hint_new);
        // The shared layout's fields are turned into password fields here, which masks what is
        // typed.
        oldPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        getView().findViewById(R.id.changeAccountSaveButton).setOnClickListener(v -> save());
    }

    private void save() {
        // Unlike the login screen, the passwords are not trimmed, so spaces are sent as typed; a
        // null text counts as empty.
        final String oldPassword = oldPasswordField.getText() == null ? "" : oldPasswordField.getText().toString();
        final String newPassword = newPasswordField.getText() == null ? "" : newPasswordField.getText().toString();
        // Fields are checked in order, so with both empty, only the old password field shows an
        // error.
        if (oldPassword.isEmpty()) {
            oldPasswordField.setError(getString(R.string.settings_change_value_empty));
            return;
        }
        if (newPassword.isEmpty()) {
            newPasswordField.setError(getString(R.string.settings_change_value_empty));
            return;
        }
        // There is no confirmation field; the new password is sent after the two empty checks
        // alone.
        setProgressVisible(true);
        AccountChanges.changePassword(oldPassword, newPassword, new ChangeLoginFragment.ChangeCallback(this,
                R.string.settings_change_password_complete, R.string.settings_change_password_error));
    }
}
