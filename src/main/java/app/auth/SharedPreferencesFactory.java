/*
 * A Dagger Factory for SharedPreferences whose constructor discards both arguments and whose get
 * throws UnsupportedOperationException on every call. create only forwards to the constructor.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {

    public SharedPreferencesFactory(PreferencesModule module, Provider<Context> contextProvider) {
    }

    public static SharedPreferencesFactory create(PreferencesModule module, Provider<Context> contextProvider) {
        return new SharedPreferencesFactory(module, contextProvider);
    }

    @Override
    public SharedPreferences get() {
        throw new UnsupportedOperationException();
    }
}
