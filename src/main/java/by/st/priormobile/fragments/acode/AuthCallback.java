/*
 * Receives the server response to the acode sent after a fingerprint match. On success it
 * completes fast login with the response's confirmed flag and finishes the activity. On an error
 * it hides progress, shows the network error with a RetryCallback that restarts authentication,
 * and opens the acode input dialog. That dialog's AcodeCheckCallback keeps this callback so it can
 * later reach the fragment and the fingerprint result.
 */
package by.st.priormobile.fragments.acode;

import android.hardware.fingerprint.FingerprintManager;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;

import app.auth.AcodeDialogs;
import app.auth.AcodeResponse;
import app.auth.BaseActivity2;
import app.auth.ResultCallback;

class AuthCallback implements ResultCallback<AcodeResponse> {

    final AcodeFingerprintFragment fragment;
    /**
     * Kept so AcodeCheckCallback can pass the same result back to onAuthenticationSucceeded after
     * a new acode is entered.
     */
    final FingerprintManager.AuthenticationResult result;

    public AuthCallback(AcodeFingerprintFragment fragment, FingerprintManager.AuthenticationResult result) {
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void onError(MBNetworkException e) {
        fragment.setProgressVisible(false);
        AcodeFingerprintFragment.showNetworkError(fragment, e, new RetryCallback(this));
        AcodeDialogs.showAcodeInputDialog(
                fragment.getActivity(),
                new AcodeCheckCallback(this, (BaseActivity2) fragment.getActivity(), false),
                fragment.getString(R.string.acode_recover_enter_new_acode),
                fragment.getString(R.string.acode_recover_hint_extra)
        );
    }

    @Override
    public void onSuccess(AcodeResponse response) {
        AcodeDialogs.completeFastLogin(response.isConfirmed());
        fragment.getActivity().finish();
    }
}
