package app.auth;

import by.st.priormobile.PriorMobileApp;

/**
 * Rules for changing the fast login and confirmation settings on this device.
 */
public final class AuthSettings {

    private AuthSettings() {
    }

    /**
     * @return true when turning on a fast method must be confirmed first: on a public device
     * (feature three), where no password is kept for quick login
     */
    public static boolean isConfirmationRequired() {
        return PriorMobileApp.getAppFromCompanion().isFeatureThreeEnabled();
    }
}
