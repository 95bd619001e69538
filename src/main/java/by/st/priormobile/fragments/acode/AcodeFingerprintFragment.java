/*
 * Confirms the acode by fingerprint. On a recognized fingerprint it sends the acode stored in the
 * active session through AcodeDialogs with an AuthCallback and shows progress; AuthCallback then
 * finishes or recovers. onCreate seeds attemptsCount from the session, and each failed attempt
 * increments it. When the count reaches the limit, the session's secret and data are cleared, fast
 * login completes as failed, and the activity finishes. Cancel finishes the activity and cancels
 * fast login, and tapping the finger icon starts listening again.
 */
package by.st.priormobile.fragments.acode;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;

import app.auth.AcodeDialogs;
import app.auth.BaseFingerprintFragment;
import app.auth.ConfirmCallback;
import app.auth.FingerprintDialogConfig;
import app.auth.UserSession;

public class AcodeFingerprintFragment extends BaseFingerprintFragment {

    @BindView(R.id.ff_message)
    public TextView tvMessage;

    /**
     * Static entry point that AuthCallback uses to pass a network error and its retry callback to
     * handleNetworkError.
     */
    public static void showNetworkError(AcodeFingerprintFragment fragment, MBNetworkException e, ConfirmCallback callback) {
        fragment.handleNetworkError(e, callback);
    }

    public static AcodeFingerprintFragment newInstance() {
        AcodeFingerprintFragment fragment = new AcodeFingerprintFragment();
        return fragment;
    }

    @Override
    public FingerprintDialogConfig createFingerprintConfig() {
        return new FingerprintDialogConfig(
                "GoogleApiTokenKey",
                null,
                getString(R.string.fingerprint_dialog_content_acode),
                getString(R.string.fingerprint_touch_recognized),
                getString(R.string.fingerprint_touch_not_recognized),
                0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides any progress shown by onAuthenticationSucceeded once the view is gone.
        setProgressVisible(false);
    }

    @Override
    public void onFailedAttempt() {
        super.onFailedAttempt();
        UserSession session = PriorMobileApp.getInstance().getActiveSession();
        // With no active session, failures are not counted here.
        if (session == null) return;
        // after three failed attempts the fingerprint login is reset
        if (++attemptsCount >= 3) {
            Toast.makeText(getActivity(), R.string.settings_fast_login_attempt_error, Toast.LENGTH_SHORT).show();
            session.setSecret(null);
            session.clear();
            session.save();
            AcodeDialogs.completeFastLogin(false);
            getActivity().finish();
        }
    }

    @Override
    public void setFingerprintMessage() {
        tvMessage.setText(R.string.settings_fingerprint_message_acode);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        UserSession session = PriorMobileApp.getInstance().getActiveSession();
        if (session != null) {
            // Starting from the stored count carries earlier failures over into this fragment
            // instance.
            attemptsCount = session.getFailedAttempts();
        }
    }

    @OnClick(R.id.ff_cancel_btn)
    public void onClickCancel() {
        getActivity().finish();
        AcodeDialogs.cancelFastLogin();
    }

    @OnClick(R.id.ff_finger_icon)
    public void onClickFingerIcon() {
        startListening();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        UserSession session = PriorMobileApp.getInstance().getActiveSession();
        // With no active session, nothing is sent and the progress stays hidden.
        if (session != null) {
            setProgressVisible(true);
            AcodeDialogs.sendAcode(getActivity(), new AuthCallback(this, result), session.getNumber(), true);
        }
    }
}
