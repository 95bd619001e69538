package app.auth;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import by.st.priormobile.R;

/**
 * Asks the user to touch the fingerprint sensor, to confirm that fingerprint can be used on this
 * device. Only a recognised finger runs the success action; a cancel or an error closes the
 * prompt and nothing else happens.
 */
public class FingerprintScanDialog {

    private final FragmentActivity activity;
    private final Runnable onSuccess;

    public FingerprintScanDialog(FragmentActivity activity, Runnable onSuccess) {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    /**
     * Does nothing without an activity (the fragment that asked is detached).
     */
    public void showDialog() {
        if (activity == null) {
            return;
        }
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.fingerprint_scan_title))
                .setDescription(activity.getString(R.string.fingerprint_scan_description))
                .setNegativeButtonText(activity.getString(R.string.root_cancel))
                .build();
        new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        if (onSuccess != null) {
                            onSuccess.run();
                        }
                    }
                }).authenticate(promptInfo);
    }
}
