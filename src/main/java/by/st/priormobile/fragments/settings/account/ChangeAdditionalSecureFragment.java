/*
 * Lets the user turn the additional security setting on or off. The Save tap shows the progress
 * and sends the checkbox state through AccountChanges.setAdditionalSecure. The callback shared
 * with ChangeLoginFragment then hides the progress and opens the complete or error screen, using
 * this screen's two string resources.
 */
package by.st.priormobile.fragments.settings.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import by.st.priormobile.R;

import app.auth.AccountChanges;
import app.auth.BaseFragment;

/**
 * Switch of the additional security data the bank asks for at login; the choice is sent to the
 * bank and the result screen tells how it went.
 */
public class ChangeAdditionalSecureFragment extends BaseFragment {

    public static final String TAG = ChangeAdditionalSecureFragment.class.getName();

    public static ChangeAdditionalSecureFragment newInstance() {
        return new ChangeAdditionalSecureFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_additional_secure, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getToolbarController().setTitle(getString(R.string.settings_change_additional_secure), true);
        // The checkbox is read only when Save is tapped, so the state sent is the one at that
        // moment, not the one when the screen opened.
        final CheckBox checkBox = getView().findViewById(R.id.additionalSecureCheckBox);
        getView().findViewById(R.id.additionalSecureSaveButton).setOnClickListener(v -> {
            setProgressVisible(true);
            // Unlike the login and password screens, nothing is checked before sending; each tap
            // sends the current state.
            AccountChanges.setAdditionalSecure(getActivity(), checkBox.isChecked(),
                    new ChangeLoginFragment.ChangeCallback(this, R.string.settings_change_additional_secure_complete,
                            R.string.settings_change_additional_secure_error));
        });
    }
}
