/*
 * Validates a new login typed twice and sends it with AccountChanges.changeLogin. save trims both
 * fields and stops with a field error when the login is empty or the two differ; otherwise it
 * shows the progress and hands over a ChangeCallback. The password and additional-security screens
 * reuse ChangeCallback: it hides the progress of the fragment given to it and replaces the content
 * frame with the complete or error screen.
 */
package by.st.priormobile.fragments.settings.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rengwuxian.materialedittext.MaterialEditText;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;

import app.auth.AccountChanges;
import app.auth.BaseFragment;
import app.auth.FragmentNavigator;
import app.auth.ResultCallback;

/**
 * Change of the user's login: the new login typed twice, then sent to the bank; the result screen
 * tells how it went.
 */
public class ChangeLoginFragment extends BaseFragment {

    public static final String TAG = ChangeLoginFragment.class.getName();

    /**
     * Set in onActivityCreated from the shared two-field layout and read in save.
     */
    private MaterialEditText loginField;
    private MaterialEditText confirmField;

    public static ChangeLoginFragment newInstance() {
        return new ChangeLoginFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_account_value, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getToolbarController().setTitle(getString(R.string.settings_change_login), true);
        loginField = getView().findViewById(R.id.changeAccountFirstField);
        confirmField = getView().findViewById(R.id.changeAccountSecondField);
        loginField.setHint(R.string.settings_change_login_hint_new);
        confirmField.setHint(R.string.settings_change_login_hint_confirm);
        getView().findViewById(R.id.changeAccountSaveButton).setOnClickListener(v -> save());
    }

    private void save() {
        // A null text counts as empty; spaces at either end are dropped, so " user1 " and "user1"
        // count as equal.
        final String login = loginField.getText() == null ? "" : loginField.getText().toString().trim();
        final String confirm = confirmField.getText() == null ? "" : confirmField.getText().toString().trim();
        if (login.isEmpty()) {
            loginField.setError(getString(R.string.settings_change_value_empty));
            return;
        }
        // The error goes on the confirm field; with "user1" and "user2", nothing is sent.
        if (!login.equals(confirm)) {
            confirmField.setError(getString(R.string.settings_change_login_error_compare));
            return;
        }
        setProgressVisible(true);
        // The trimmed value is the one sent.
        AccountChanges.changeLogin(login, new ChangeCallback(this, R.string.settings_change_login_complete,
                R.string.settings_change_login_error));
    }

    /**
     * Opens the result screen of a credentials change: the completion text, or the error text with
     * the server's message.
     */
    static final class ChangeCallback implements ResultCallback<Boolean> {

        /**
         * The fragment whose progress is hidden and whose activity hosts the next screen; the two
         * ids are string resources for the complete and error texts.
         */
        private final BaseFragment fragment;
        private final int completeTextRes;
        private final int errorTextRes;

        ChangeCallback(BaseFragment fragment, int completeTextRes, int errorTextRes) {
            this.fragment = fragment;
            this.completeTextRes = completeTextRes;
            this.errorTextRes = errorTextRes;
        }

        @Override
        public void onSuccess(Boolean accepted) {
            // Progress is turned off before the activity check, so it happens even when the
            // fragment has detached.
            fragment.setProgressVisible(false);
            if (fragment.getActivity() == null) {
                return;
            }
            // The content frame's fragment is replaced rather than added to, so the change screen
            // is swapped for the result; the Boolean value itself is not read.
            FragmentNavigator.replace(fragment.getActivity().getSupportFragmentManager(), R.id.amaz_content_frame,
                    ChangeAccountSettingsCompleteFragment.newInstance(completeTextRes), ChangeAccountSettingsCompleteFragment.tag);
        }

        @Override
        public void onError(MBNetworkException exception) {
            fragment.setProgressVisible(false);
            if (fragment.getActivity() == null) {
                return;
            }
            // The error screen gets the resource text together with the exception message.
            FragmentNavigator.replace(fragment.getActivity().getSupportFragmentManager(), R.id.amaz_content_frame,
                    ChangeAccountSettingsErrorFragment.newInstance(errorTextRes, exception.getMessage()),
                    ChangeAccountSettingsErrorFragment.tag);
        }
    }
}
