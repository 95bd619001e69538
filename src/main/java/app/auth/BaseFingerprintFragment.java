/*
 * Runs a fingerprint screen whose sensor listening follows the fragment's visibility: onResume
 * starts it and onPause cancels it. The cancellationSignal field is the shared state that marks a
 * live session. startListening sets it, and stopListening, the error callback and
 * onAuthenticationSucceeded clear it. The config is made in onViewCreated, which runs before
 * onResume starts the sensor, so the handlers that read its texts find it set. Success, failure
 * and error by default all end as text in the ff_message view.
 */
package app.auth;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;

/**
 * A fingerprint screen: listens to the sensor while it is shown and hands a recognised finger to
 * {@link #onAuthenticationSucceeded}, an unknown one to {@link #onFailedAttempt}.
 */
public abstract class BaseFingerprintFragment extends Fragment {

    /** Unknown fingers in a row. */
    public int attemptsCount;

    private FingerprintDialogConfig config;
    /**
     * Non-null while a sensor session is live. startListening checks it to avoid a second
     * authenticate call.
     */
    private CancellationSignal cancellationSignal;
    private Unbinder unbinder;

    public abstract FingerprintDialogConfig createFingerprintConfig();

    /** Shows the screen's own message. */
    public abstract void setFingerprintMessage();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fingerprint, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        config = createFingerprintConfig();
        setFingerprintMessage();
    }

    @Override
    public void onResume() {
        super.onResume();
        startListening();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /** Starts listening to the sensor, unless it already listens. */
    public void startListening() {
        if (cancellationSignal != null) {
            return;
        }
        FingerprintManager manager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        // Without a fingerprint service nothing starts and the field stays null, so a later resume
        // tries again.
        if (manager == null) {
            return;
        }
        // The local copy lets the error callback tell whether the failing session is still the
        // current one. After a restart, an error from the old session, such as its cancellation,
        // must not clear the newer signal.
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                BaseFingerprintFragment.this.onAuthenticationSucceeded(result);
            }

            @Override
            public void onAuthenticationFailed() {
                onFailedAttempt();
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                if (cancellationSignal == signal) {
                    cancellationSignal = null;
                }
                showMessage(String.valueOf(errString));
            }
        }, null);
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    /**
     * Cancels first, because startListening returns early while a signal is still set.
     */
    public void restartAuthentication() {
        stopListening();
        startListening();
    }

    /** A recognised finger: the sensor is done. */
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Clearing the field without cancelling marks the session as finished, so the next resume
        // or restart begins a new one.
        cancellationSignal = null;
        showMessage(config.recognizedText);
    }

    /** An unknown finger; the sensor goes on listening. */
    public void onFailedAttempt() {
        showMessage(config.notRecognizedText);
    }

    /**
     * Only a host that implements GeoObjectsListener receives the call; any other host ignores it.
     */
    public void setProgressVisible(boolean visible) {
        if (getActivity() instanceof GeoObjectsListener) {
            ((GeoObjectsListener) getActivity()).setProgressVisible(visible);
        }
    }

    /**
     * The host must be a BaseActivity, because the dialog and its callback are shown through that
     * activity.
     */
    public void handleNetworkError(MBNetworkException e, ConfirmCallback callback) {
        ((BaseActivity) getActivity()).showNetworkError(e, callback);
    }

    /**
     * Does nothing once the view is gone, since sensor callbacks may still arrive after it.
     */
    private void showMessage(String message) {
        if (getView() != null) {
            ((TextView) getView().findViewById(R.id.ff_message)).setText(message);
        }
    }
}
