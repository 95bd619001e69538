package app.auth;

import android.hardware.fingerprint.FingerprintManager;

/**
 * What the fingerprint sensor reports through an {@link AuthListener}.
 */
public interface FingerprintCallback {

    /** A finger was read but not recognised. */
    void showHint();

    void onHelp(int helpMsgId, CharSequence msg);

    void onAuthError(int errMsgId, CharSequence errString);

    void onAuthSucceeded(FingerprintManager.AuthenticationResult result);
}
