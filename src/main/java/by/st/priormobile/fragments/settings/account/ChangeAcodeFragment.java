/*
 * Lets the user set a new acode. onCreate caches the app's security parameters. onActivityCreated
 * uses their minimum and maximum length for the hint and gives both password fields the matching
 * policy. The next button validates the input before AcodeRequest sends it. AcodeChangeCallback
 * handles the response: on success it starts a background request built from the stored acode
 * state and at once shows the complete screen; on error it shows the error screen with the
 * exception's message. Security parameters must exist before onCreate.
 */
package by.st.priormobile.fragments.settings.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.views.password.PasswordField;

import app.auth.AccountService;
import app.auth.AcodeRequest;
import app.auth.BaseFragment;
import app.auth.DrawableResolver;
import app.auth.FragmentNavigator;
import app.auth.ResultCallback;
import app.auth.SecurityParams;
import app.auth.UserSession;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;

import org.koin.java.KoinJavaComponent;

public class ChangeAcodeFragment extends BaseFragment {
    public static final String tag = ChangeAcodeFragment.class.getName();

    @BindView(R.id.acodeField)
    public PasswordField acodeField;
    @BindView(R.id.confirmAcodeField)
    public PasswordField confirmAcodeField;
    @BindView(R.id.hint)
    public TextView hintView;

    /**
     * Cached once in onCreate; setupFields and validateInput read the length limits from it, so it
     * must not be null.
     */
    public SecurityParams securityParams;

    /**
     * Koin resolves the service on the first getValue() call, not when the fragment is
     * constructed.
     */
    public Lazy<AccountService> accountService = KoinJavaComponent.inject(AccountService.class);

    public static ChangeAcodeFragment newInstance() {
        return new ChangeAcodeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final PriorMobileApp app = PriorMobileApp.getAppFromCompanion();
        securityParams = app.getMobileSettings().getSecurityParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_acode, container, false);
    }

    public final void applyToolbarTitle() {
        getToolbarController().setTitle(getString(R.string.settings_change_acode_title), true);
    }

    public final void setupFields() {
        // The hint resource is a format string that takes the minimum and then the maximum length,
        // for example 4 and 6.
        final String hint = String.format(getString(R.string.settings_change_acode_hint), securityParams.getMinLength(), securityParams.getMaxLength());
        hintView.setText(hint);
        acodeField.setHint(R.string.settings_change_acode_hint_new);
        confirmAcodeField.setHint(R.string.settings_change_acode_hint_confirm);
        confirmAcodeField.setStrengthVisible(false);
        acodeField.setPasswordStrengthHint(R.string.acode_strength_hint);
        confirmAcodeField.setPasswordStrengthHint(R.string.acode_strength_hint);

        // The field policies come from a fresh read of the app settings, while the hint above uses
        // the cached copy.
        final SecurityParams securityParams = PriorMobileApp.getAppFromCompanion().getMobileSettings().getSecurityParams();
        acodeField.setSecurityParams(securityParams.toPasswordPolicy());
        confirmAcodeField.setSecurityParams(securityParams.toPasswordPolicy());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        applyToolbarTitle();
        setupFields();
    }

    @OnClick(R.id.nextButton)
    public void onNextClick() {
        if (validateInput()) {
            // The callback reads the field text itself when it is constructed, so the value sent
            // here and the value later passed to changeAcode come from the same moment.
            AcodeRequest.send(getContext(), acodeField.getText(), new AcodeChangeCallback(ChangeAcodeFragment.this));
        }
    }

    /**
     * Checks run in order and stop at the first failure, putting the error on the field at fault,
     * so only one message shows at a time.
     */
    public final boolean validateInput() {
        final String acode = acodeField.getText();
        final String confirmAcode = confirmAcodeField.getText();
        final String resolvedStringError = getString(R.string.settings_change_acode_error_length);

        // Both limits are inclusive: with limits 4 and 6, lengths 4 to 6 pass, while "123" and
        // "1234567" fail.
        if (acode.length() < securityParams.getMinLength() || acode.length() > securityParams.getMaxLength()) {
            acodeField.setError(String.format(resolvedStringError, securityParams.getMinLength(), securityParams.getMaxLength()));
            return false;
        }

        // The strength level comes from the field's own policy; any level below 3 is rejected,
        // even when the length is fine.
        if (acodeField.getStrengthLevel().getValue() < 3) {
            acodeField.setError(R.string.settings_change_acode_error_strength);
            return false;
        }

        // Compared only after both checks on the first field pass, and a mismatch is reported on
        // the confirmation field.
        if (!acode.equals(confirmAcode)) {
            confirmAcodeField.setError(R.string.settings_change_acode_error_compare);
            return false;
        }

        return true;
    }

    public static class AcodeChangeCallback implements ResultCallback<Boolean> {

        public final ChangeAcodeFragment fragment;
        private final String acode;

        public AcodeChangeCallback(ChangeAcodeFragment fragment) {
            this.fragment = fragment;
            // Snapshot of the entered acode, taken when the callback is created after validation.
            this.acode = fragment.acodeField.getText();
        }

        public final Completable requestAcodeChange(int level) {
            final PriorMobileApp app = PriorMobileApp.getAppFromCompanion();
            final UserSession session = app.getActiveSession();

            // Sends changeAcode with the snapshot only when there is an active session and the
            // stored level is non-zero. Otherwise, for example at level 0 or with no session, it
            // returns an already completed Completable and sends nothing.
            if (session != null && level != 0) {
                final AccountService service = fragment.accountService.getValue();
                return service.changeAcode(acode);
            } else {
                return Completable.complete();
            }
        }

        @Override
        public void onSuccess(Boolean aBoolean) {
            final AccountService service = fragment.accountService.getValue();
            // The request runs on the io scheduler and reports on the main thread. The
            // subscription is not kept, and a failure is only logged under ChangeAcodeFragment's
            // tag.
            service.getStoredAcodeState().flatMapCompletable(this::requestAcodeChange).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> { }, throwable -> Log.e(tag, "Acode change request failed", throwable));

            // Navigation does not wait for the background request above, so the complete screen
            // appears even if that request fails later.
            FragmentNavigator.replace(fragment.getActivity().getSupportFragmentManager(), R.id.amaz_content_frame, ChangeAccountSettingsCompleteFragment.newInstance(R.string.settings_change_acode_complete), ChangeAccountSettingsCompleteFragment.tag);
        }

        @Override
        public void onError(MBNetworkException exception) {
            // The exception message becomes the error text, and the error screen's appendPeriod
            // needs it to be non-empty.
            FragmentNavigator.replace(fragment.getActivity().getSupportFragmentManager(), R.id.amaz_content_frame, ChangeAccountSettingsErrorFragment.newInstance(R.string.settings_change_acode_error, exception.getMessage()), ChangeAccountSettingsErrorFragment.tag);
        }
    }
}
