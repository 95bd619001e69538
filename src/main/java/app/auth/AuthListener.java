/*
 * Bridges one fingerprint scan to a FingerprintCallback. startListening starts a scan with a new
 * cancellation signal, and the system reports back through the four overridden methods. Each
 * report is passed on unchanged to the callback. stopListening cancels the scan that is running
 * through the kept signal.
 */
package app.auth;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Listens to the fingerprint sensor, from {@link #startListening} until it reports a result or
 * {@link #stopListening}, and hands what it reports to the callback.
 */
@TargetApi(Build.VERSION_CODES.M)
public class AuthListener extends FingerprintManager.AuthenticationCallback {

    public final Context context;
    public final FingerprintCallback callback;
    public CancellationSignal cancellationSignal;

    public AuthListener(Context context, FingerprintCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** Does nothing without the fingerprint permission. */
    public void startListening(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject) {
        if (!FingerprintUtils.hasPermission(context)) {
            return;
        }
        // A new signal is made for each scan, and it must be stored before authenticate runs so
        // that stopListening can cancel this exact scan.
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            // Cleared so that a second stop, or a stop before any scan, does nothing.
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        callback.onAuthError(errMsgId, errString);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        callback.onHelp(helpMsgId, helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        // A fingerprint was read but did not match; this is not a final result, so only a hint is
        // shown.
        callback.showHint();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        callback.onAuthSucceeded(result);
    }
}
