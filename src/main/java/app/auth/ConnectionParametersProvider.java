package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's connection setting: the server address chosen for this installation, kept in its own preferences file.
 */
public class ConnectionParametersProvider {

    /** Preferences file holding the connection setting. */
    public static final String PREFERENCES_NAME = "connection_parameters";
    public static final String KEY_URL = "url";
    public static final String KEY_PROXY = "proxy";
    public static final String KEY_TRUST_ALL = "trust_all";

    private final SharedPreferences preferences;

    public ConnectionParametersProvider(Context context) {
        this.preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored setting. Without a stored server address the URL is null, and every request fails with
     * "no server configured" instead of going to a fixed address.
     */
    public ConnectionParameters getConnectionParameters() {
        return new ConnectionParameters(
                preferences.getString(KEY_URL, null),
                preferences.getBoolean(KEY_PROXY, false),
                preferences.getBoolean(KEY_TRUST_ALL, false));
    }
}
