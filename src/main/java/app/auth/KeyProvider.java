package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * Supplies the pass phrase of the app database: a random value made on first use and kept in the
 * app's private preferences, so the same database file opens again on later starts.
 */
public class KeyProvider {

    private static final String PREFERENCES = "database_key";
    private static final String KEY_PASS_PHRASE = "pass_phrase";
    private static final int PASS_PHRASE_BYTES = 32;

    private KeyProvider() {
    }

    /**
     * Returns the stored pass phrase, creating and storing it first when there is none. The value
     * lives in app-private storage only; it is not wrapped with a hardware-backed key.
     */
    public static synchronized String getPassPhrase(Context context) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String passPhrase = preferences.getString(KEY_PASS_PHRASE, null);
        if (passPhrase == null) {
            byte[] bytes = new byte[PASS_PHRASE_BYTES];
            new SecureRandom().nextBytes(bytes);
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                builder.append(String.format("%02x", b & 0xff));
            }
            passPhrase = builder.toString();
            // commit, not apply: the database is keyed with this value right after it returns.
            preferences.edit().putString(KEY_PASS_PHRASE, passPhrase).commit();
        }
        return passPhrase;
    }
}
