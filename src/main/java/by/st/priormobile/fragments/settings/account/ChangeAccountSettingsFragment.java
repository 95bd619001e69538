/*
 * Lists the account settings the user can change and opens the matching editing screen when an
 * item is tapped. onActivityCreated builds four SettingsListItem rows and shows them in a vertical
 * RecyclerView; each row holds its own click listener with a reference back to this fragment. The
 * login, password and acode listeners open their screen directly when the app already has security
 * parameters. Otherwise they run AuthPrompt with an AuthRequiredCallback, which checks again after
 * a successful prompt and reports a network error if the parameters are still missing. The
 * additional-security item skips that check.
 */
package by.st.priormobile.fragments.settings.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.items.settings.SettingsListItem;

import app.auth.AuthPrompt;
import app.auth.BaseFragment;
import app.auth.CurrencyCashAdapter;
import app.auth.FragmentNavigator;
import app.auth.ListItem;
import app.auth.Preconditions2;
import app.auth.ResultCallback;
import app.auth.SecurityParams;

import java.util.ArrayList;
import java.util.List;

public class ChangeAccountSettingsFragment extends BaseFragment {

    /**
     * The complete and error screens pop the back stack by this name, so it must match the name
     * this fragment's entry is added under.
     */
    public static final String tag = ChangeAccountSettingsFragment.class.getName();

    @BindView(R.id.accountSettings)
    public RecyclerView accountSettings;

    public static ChangeAccountSettingsFragment newInstance() {
        return new ChangeAccountSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_settings, container, false);
    }

    public final void applyToolbarTitle() {
        getToolbarController().setTitle(getString(R.string.settings_account), true);
    }

    /**
     * List order is screen order: login, password, acode, additional security. Each item gets a
     * new listener instance bound to this fragment.
     */
    public final List<ListItem> buildSettingsItems() {
        final List<ListItem> listItems = new ArrayList<>();

        listItems.add(new SettingsListItem(R.drawable.ic_change_account_login, getString(R.string.settings_change_login), new LoginClickListener(this)));
        listItems.add(new SettingsListItem(R.drawable.ic_change_account_password, getString(R.string.settings_change_password), new PasswordClickListener(this)));
        listItems.add(new SettingsListItem(R.drawable.ic_change_account_acode, getString(R.string.settings_change_acode), new AcodeClickListener(this)));
        listItems.add(new SettingsListItem(R.drawable.ic_additional_secure, getString(R.string.settings_change_additional_secure), new AdditionalSecureClickListener(this)));

        return listItems;
    }

    public final void setupRecyclerView() {
        // RecyclerView needs a layout manager before it can lay out any items; this one is
        // vertical and not reversed, so the first item sits at the top.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        accountSettings.setLayoutManager(layoutManager);

        // The item list is built fresh on each call, so running setupRecyclerView again replaces
        // the adapter with new items and new listeners.
        final RecyclerView.Adapter adapter = new CurrencyCashAdapter(getActivity(), buildSettingsItems());
        accountSettings.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        applyToolbarTitle();
        setupRecyclerView();
    }

    /**
     * Handles a failure reported by AuthPrompt itself; it is private but still reachable from the
     * nested callback class, because nested classes share access.
     */
    private void onNetworkError(MBNetworkException error) {
        handleNetworkError(error);
    }

    /**
     * Used when the prompt succeeded but no security parameters exist afterwards; it is handled
     * the same way as onNetworkError.
     */
    private void failWithNetworkError(MBNetworkException error) {
        handleNetworkError(error);
    }

    /**
     * The click listeners are static and hold the fragment explicitly, so they only work while
     * that fragment is attached; getActivity() returns null otherwise.
     */
    public static class LoginClickListener implements View.OnClickListener {
        public ChangeAccountSettingsFragment fragment;

        public LoginClickListener(ChangeAccountSettingsFragment fragment) {
            this.fragment = fragment;
        }

        public final void openLogin() {
            // Replaces whatever is in amaz_content_frame with a new login screen, registered under
            // ChangeLoginFragment.TAG.
            FragmentNavigator.replace(fragment.getActivity().getSupportFragmentManager(), R.id.amaz_content_frame, ChangeLoginFragment.newInstance(), ChangeLoginFragment.TAG);
        }

        @Override
        public void onClick(View v) {
            // Present security parameters mean no prompt is needed. They are read again on every
            // click, so the result of an earlier prompt is picked up.
            if (PriorMobileApp.getAppFromCompanion().getMobileSettings().getSecurityParams() != null) {
                openLogin();
            } else {
                // The target fragment is created now, but the callback shows it only after
                // authentication succeeds.
                AuthPrompt.requireAuth(fragment.getContext(), new AuthRequiredCallback(fragment, ChangeLoginFragment.newInstance(), ChangeLoginFragment.TAG));
            }
        }
    }

    public static class PasswordClickListener implements View.OnClickListener {
        public ChangeAccountSettingsFragment fragment;

        public PasswordClickListener(ChangeAccountSettingsFragment fragment) {
            this.fragment = fragment;
        }

        public final void openPassword() {
            FragmentNavigator.replace(fragment.getActivity().getSupportFragmentManager(), R.id.amaz_content_frame, ChangePasswordFragment.newInstance(), ChangePasswordFragment.TAG);
        }

        @Override
        public void onClick(View v) {
            if (PriorMobileApp.getAppFromCompanion().getMobileSettings().getSecurityParams() != null) {
                openPassword();
            } else {
                AuthPrompt.requireAuth(fragment.getContext(), new AuthRequiredCallback(fragment, ChangePasswordFragment.newInstance(), ChangePasswordFragment.TAG));
            }
        }
    }

    public static class AcodeClickListener implements View.OnClickListener {
        public ChangeAccountSettingsFragment fragment;

        public AcodeClickListener(ChangeAccountSettingsFragment fragment) {
            this.fragment = fragment;
        }

        public final void openAcode() {
            FragmentNavigator.replace(fragment.getActivity().getSupportFragmentManager(), R.id.amaz_content_frame, ChangeAcodeFragment.newInstance(), ChangeAcodeFragment.tag);
        }

        @Override
        public void onClick(View v) {
            if (PriorMobileApp.getAppFromCompanion().getMobileSettings().getSecurityParams() != null) {
                openAcode();
            } else {
                AuthPrompt.requireAuth(fragment.getContext(), new AuthRequiredCallback(fragment, ChangeAcodeFragment.newInstance(), ChangeAcodeFragment.tag));
            }
        }
    }

    public static class AdditionalSecureClickListener implements View.OnClickListener {
        public ChangeAccountSettingsFragment fragment;

        public AdditionalSecureClickListener(ChangeAccountSettingsFragment fragment) {
            this.fragment = fragment;
        }

        public final void openAdditionalSecure() {
            FragmentNavigator.replace(fragment.getActivity().getSupportFragmentManager(), R.id.amaz_content_frame, ChangeAdditionalSecureFragment.newInstance(), ChangeAdditionalSecureFragment.TAG);
        }

        @Override
        public void onClick(View v) {
            // Opens directly, without the security-parameter check the other three listeners make.
            openAdditionalSecure();
        }
    }

    /**
     * Runs when AuthPrompt finishes. On success it shows the stored target fragment under the
     * stored tag; on error it passes the exception to the fragment's network-error handling.
     */
    public static class AuthRequiredCallback implements ResultCallback<Boolean> {
        public final ChangeAccountSettingsFragment fragment;
        public final BaseFragment target;
        public final String tag;

        public AuthRequiredCallback(ChangeAccountSettingsFragment fragment, BaseFragment target, String tag) {
            // Arguments are checked up front, so a bad listener fails when it builds the callback
            // rather than later, when the prompt completes.
            Preconditions2.checkNotNull(fragment, "Fragment reference must not be null");
            Preconditions2.checkNotNull(target, "Target fragment must not be null");
            Preconditions2.checkNotEmpty(tag, "Fragment tag must not be null or empty");

            this.fragment = fragment;
            this.target = target;
            this.tag = tag;
        }

        public final void showTargetFragment() {
            FragmentNavigator.replace(fragment.getActivity().getSupportFragmentManager(), R.id.amaz_content_frame, target, tag);
        }

        @Override
        public void onSuccess(Boolean result) {
            // The Boolean result is not consulted; success depends only on whether security
            // parameters exist after the prompt.
            final SecurityParams securityParams = PriorMobileApp.getAppFromCompanion().getMobileSettings().getSecurityParams();

            if (securityParams != null) {
                showTargetFragment();
            } else {
                // The exception is built here with code -1 and the generic server error text, so
                // the usual network-error handling can display it.
                final MBNetworkException error = new MBNetworkException(-1, fragment.getString(R.string.error_message_server));
                fragment.failWithNetworkError(error);
            }
        }

        @Override
        public void onError(MBNetworkException exception) {
            fragment.onNetworkError(exception);
        }
    }
}
