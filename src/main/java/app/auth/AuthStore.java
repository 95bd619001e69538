package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the CRM user id and token that a renewed CRM session was issued with, so that the next
 * session refresh can present them.
 */
public final class AuthStore {

    private static final String PREFERENCES_NAME = "crm_auth";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_TOKEN = "token";

    private AuthStore() {
    }

    public static void save(Context context, String userId, String token) {
        preferences(context).edit().putString(KEY_USER_ID, userId).putString(KEY_TOKEN, token).apply();
    }

    public static String getUserId(Context context) {
        return preferences(context).getString(KEY_USER_ID, null);
    }

    public static String getToken(Context context) {
        return preferences(context).getString(KEY_TOKEN, null);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
