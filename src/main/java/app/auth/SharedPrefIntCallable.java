/*
 * Wraps an integer SharedPreferences lookup as a Callable: call reads key and returns its stored
 * value, or defaultValue when the key is missing. The Integer default is unboxed, so it must not
 * be null.
 */
package app.auth;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class SharedPrefIntCallable implements Callable {

    @Override
    public final Object call() throws Exception {
        return preferences.getInt(key, defaultValue);
    }

    public SharedPrefIntCallable(SharedPreferences preferences, String key, Integer defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final SharedPreferences preferences;
    public final String key;
    public final Integer defaultValue;
}
