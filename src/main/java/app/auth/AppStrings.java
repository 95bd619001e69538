/*
 * Collects four fingerprint string resource ids from R as int constants, so code can name the
 * fingerprint dialog's messages through one class; the private constructor keeps instances from
 * being made.
 */
package app.auth;

import by.st.priormobile.R;

/**
 * String resource ids of the fingerprint dialog, taken from R.
 */
public final class AppStrings {
    public static final int fingerprint_error_init = R.string.fingerprint_error_init;
    public static final int fingerprint_error_permission = R.string.fingerprint_error_permission;
    public static final int fingerprint_none_fingerprints = R.string.fingerprint_none_fingerprints;
    public static final int fingerprint_touch_keyguard_security_need_to_enable = R.string.fingerprint_touch_keyguard_security_need_to_enable;

    private AppStrings() {
    }
}
