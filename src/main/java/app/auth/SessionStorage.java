package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the settings a user makes during a session (the home screen's modules and whether new
 * modules are still to be shown as new) on the device, per login, so the next session of the same
 * user starts with them.
 */
public final class SessionStorage {

    private static final String PREFERENCES_PREFIX = "user_session_";
    private static final String KEY_MODULES = "modules";
    private static final String KEY_NEW_MODULES = "newModules";
    private static final String KEY_TEACH = "teach";

    private SessionStorage() {
    }

    /** Writes the session's settings under its login. */
    public static void save(Context context, UserSession session) {
        if (context == null || session == null || session.getLogin() == null) {
            return;
        }
        preferences(context, session.getLogin()).edit()
                .putString(KEY_MODULES, session.getModulesSettings())
                .putBoolean(KEY_NEW_MODULES, session.getLocked())
                .putString(KEY_TEACH, session.getTeachData())
                .putString("secret", session.secret)
                .putString("number", session.number)
                .putInt("failCount", session.failCount)
                .putInt("revision", session.revision)
                .putInt("failedAttempts", session.failedAttempts)
                .apply();
    }

    /** The stored module settings of the login, or null when none were saved. */
    public static String getModulesSettings(Context context, String login) {
        if (context == null || login == null) {
            return null;
        }
        return preferences(context, login).getString(KEY_MODULES, null);
    }

    /** Whether the login still has new modules to mark as new; false when nothing was saved. */
    public static boolean hasNewModules(Context context, String login) {
        if (context == null || login == null) {
            return false;
        }
        return preferences(context, login).getBoolean(KEY_NEW_MODULES, false);
    }

    /** The stored first-run hint flags of the login (see TeachActivity), or null when none were saved. */
    public static String getTeachData(Context context, String login) {
        if (context == null || login == null) {
            return null;
        }
        return preferences(context, login).getString(KEY_TEACH, null);
    }

    private static SharedPreferences preferences(Context context, String login) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_PREFIX + login, Context.MODE_PRIVATE);
    }
}
