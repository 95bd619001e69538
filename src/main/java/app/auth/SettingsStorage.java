package app.auth;

import android.content.Context;

/**
 * Writes the signed-in user's stored settings (the user row) back to the local database.
 */
public final class SettingsStorage {

    private SettingsStorage() {
    }

    public static void save(Context context, UserSession loginSettings) {
        if (loginSettings != null) {
            loginSettings.save();
        }
    }
}
