package app.auth;

/**
 * The dependency module that {@link SharedPreferencesFactory} is made for; it holds nothing.
 */
public class PreferencesModule {}
