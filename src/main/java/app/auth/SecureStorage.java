package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Keeps the identifiers of the current CRM session (user id, token, signature) in the app's
 * private storage, and gives the language that requests are made in.
 */
public class SecureStorage {

    private static final String PREFERENCES_NAME = "secure_storage";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_SIGNATURE = "signature";

    private final SharedPreferences preferences;

    public SecureStorage(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the language of the device, e.g. "ru"
     */
    public String getLocale() {
        return Locale.getDefault().getLanguage();
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, null);
    }

    public void setUserId(String userId) {
        preferences.edit().putString(KEY_USER_ID, userId).apply();
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public void setToken(String token) {
        preferences.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getSignature() {
        return preferences.getString(KEY_SIGNATURE, null);
    }

    public void setSignature(String signature) {
        preferences.edit().putString(KEY_SIGNATURE, signature).apply();
    }
}
