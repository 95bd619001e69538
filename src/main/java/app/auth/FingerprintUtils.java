/*
 * Each check reads one system service or permission for the given context and keeps no state, so
 * callers can combine the checks in any order.
 */
package app.auth;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * Checks what fingerprint login needs on this device: the sensor, an enrolled finger, the permission
 * and a secured lock screen.
 */
public final class FingerprintUtils {

    /**
     * Holds only static checks, so the private constructor keeps it from being instantiated.
     */
    private FingerprintUtils() {
    }

    public static boolean isHardwareDetected(Context context) {
        return FingerprintManagerCompat.from(context).isHardwareDetected();
    }

    public static boolean hasEnrolledFingerprints(Context context) {
        return FingerprintManagerCompat.from(context).hasEnrolledFingerprints();
    }

    /**
     * Any result other than PERMISSION_GRANTED for USE_FINGERPRINT returns false.
     */
    public static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isKeyguardSecure(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A null keyguard service counts as an unsecured lock screen, so the check returns false
        // instead of throwing.
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }
}
