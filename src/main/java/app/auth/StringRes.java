/*
 * Six constants, each copying one id from the app's R.string, so the liveness failure texts can be
 * referred to through this one holder class.
 */
package app.auth;

import by.st.priormobile.R;

/**
 * String resource ids of the liveness failure messages, taken from R.
 */
public final class StringRes {
    public static final int sns_liveness_fail_cameraInitialization = R.string.sns_liveness_fail_cameraInitialization;
    public static final int sns_liveness_fail_contextSwitch = R.string.sns_liveness_fail_contextSwitch;
    public static final int sns_liveness_fail_deviceLocked = R.string.sns_liveness_fail_deviceLocked;
    public static final int sns_liveness_fail_networkFailure = R.string.sns_liveness_fail_networkFailure;
    public static final int sns_liveness_fail_sessionTimeout = R.string.sns_liveness_fail_sessionTimeout;
    public static final int sns_liveness_fail_wrongOrientation = R.string.sns_liveness_fail_wrongOrientation;

    /**
     * The constructor is private, so the class only holds constants and is never instantiated.
     */
    private StringRes() {
    }
}
