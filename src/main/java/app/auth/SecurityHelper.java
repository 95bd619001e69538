package app.auth;

import android.content.Context;

/**
 * Settings of the bank's test back ends (BaseUrl.TEST_BANK, NIGHTLY_BANK).
 */
public final class SecurityHelper {

    private SecurityHelper() {
    }

    /**
     * Applied before an SMS code is sent to a test back end. The connection setting already points every request at
     * it, so nothing else is set.
     */
    public static void applyTestSettings(Context context) {
    }
}
