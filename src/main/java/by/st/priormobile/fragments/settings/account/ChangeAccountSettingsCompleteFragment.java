/*
 * Shows the final screen after an account setting change succeeds. The caller passes a string
 * resource id to newInstance, which stores it in the fragment arguments so it survives
 * re-creation. onActivityCreated then sets the toolbar title and shows that text once the views
 * are bound. The close button and the back key both unwind the back stack to the account-settings
 * list.
 */
package by.st.priormobile.fragments.settings.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.R;

import app.auth.BaseFragment;

public class ChangeAccountSettingsCompleteFragment extends BaseFragment {
    public static final String tag = ChangeAccountSettingsCompleteFragment.class.getName();

    private static final String completeTextResIdBundleKey = "completeTextResIdBundleKey";

    @BindView(R.id.resultText)
    public TextView resultText;
    @BindView(R.id.closeButton)
    public Button closeButton;

    public static ChangeAccountSettingsCompleteFragment newInstance(int completeTextResId) {
        final ChangeAccountSettingsCompleteFragment fragment = new ChangeAccountSettingsCompleteFragment();
        final Bundle arguments = new Bundle();

        arguments.putInt(completeTextResIdBundleKey, completeTextResId);

        fragment.setArguments(arguments);
        return fragment;
    }

    public final void applyToolbarTitle() {
        getToolbarController().setTitle(getString(R.string.settings_change_complete_title), true);
    }

    public final void showResultText() {
        // Reads the id stored by newInstance; a fragment built without newInstance would get 0
        // here, since getInt falls back to 0 for a missing key.
        final int resultTextRes = getArguments().getInt(completeTextResIdBundleKey);
        resultText.setText(resultTextRes);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        applyToolbarTitle();
        showResultText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_acount_settings_complete, container, false);
    }

    @OnClick(R.id.closeButton)
    public void close() {
        // With flags 0, popBackStack removes every entry above the one named
        // ChangeAccountSettingsFragment.tag but keeps that entry, so the settings list shows
        // again; if no entry has that name, nothing is popped.
        getFragmentManager().popBackStack(ChangeAccountSettingsFragment.tag, 0);
    }

    @Override
    public boolean onBackPressed() {
        // Back goes through close, so it lands on the same screen as the button; the method always
        // returns true.
        close();
        return true;
    }
}
