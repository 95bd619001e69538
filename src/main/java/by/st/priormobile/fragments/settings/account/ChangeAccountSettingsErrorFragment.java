/*
 * Shows the failure screen after an account setting change. newInstance stores a hint string
 * resource id and an error message in the fragment arguments. onActivityCreated resolves the hint,
 * makes sure both texts end with a period and puts them in two text views. Finish unwinds the back
 * stack to the account-settings list, repeat pops one entry, and back behaves like finish.
 */
package by.st.priormobile.fragments.settings.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.R;

import app.auth.BaseFragment;

public class ChangeAccountSettingsErrorFragment extends BaseFragment {
    public static final String tag = ChangeAccountSettingsErrorFragment.class.getName();

    private static final String errorTextHintResIdBundleKey = "errorTextHintResIdBundleKey";
    private static final String errorTextBundleKey = "errorTextBundleKey";

    @BindView(R.id.resultText)
    public TextView resultText;
    @BindView(R.id.resultHintText)
    public TextView resultHintText;

    /**
     * errorTextHint is the error message itself, stored under errorTextBundleKey; the resource id
     * is for the hint shown with it.
     */
    public static ChangeAccountSettingsErrorFragment newInstance(int errorTextHintResId, String errorTextHint) {
        final ChangeAccountSettingsErrorFragment fragment = new ChangeAccountSettingsErrorFragment();
        final Bundle arguments = new Bundle();

        arguments.putInt(errorTextHintResIdBundleKey, errorTextHintResId);
        arguments.putString(errorTextBundleKey, errorTextHint);

        fragment.setArguments(arguments);
        return fragment;
    }

    public final String appendPeriod(String string) {
        // Adds a period only when the last character is not one: "Wrong code" becomes "Wrong
        // code.", while "Done." stays as it is. The string must be non-null and non-empty, because
        // charAt(length - 1) is read first.
        return string.charAt(string.length() - 1) != '.' ? (string + ".") : string;
    }

    public final void applyToolbarTitle() {
        getToolbarController().setTitle(getString(R.string.settings_change_complete_title), true);
    }

    public final void showErrorText() {
        final int errorTextHintResId = getArguments().getInt(errorTextHintResIdBundleKey);
        final String errorTextHint = getString(errorTextHintResId);
        // appendPeriod needs this to be a non-empty message, so callers must pass one to
        // newInstance.
        final String errorText = getArguments().getString(errorTextBundleKey);

        resultHintText.setText(appendPeriod(errorTextHint));
        resultText.setText(appendPeriod(errorText));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        applyToolbarTitle();
        showErrorText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_account_setting_error, container, false);
    }

    @OnClick(R.id.finishButton)
    public void finish() {
        // Pops back to the settings list entry, keeping that entry, the same way as the complete
        // screen's close button.
        getFragmentManager().popBackStack(ChangeAccountSettingsFragment.tag, 0);
    }

    @OnClick(R.id.repeatButton)
    public void repeat() {
        // Pops only the topmost back-stack entry, unlike finish, so the user goes back one screen
        // rather than to the settings list.
        getFragmentManager().popBackStack();
    }

    @Override
    public boolean onBackPressed() {
        // Back is treated as finish, not repeat; the method always returns true.
        finish();
        return true;
    }
}
