/*
 * Reads and writes device settings in a single private SharedPreferences file, using one key per
 * setting. Each getter supplies its own default for a key never written. The four short converter
 * methods are aliases, so both pairs of names share the same two keys. Currencies are stored by
 * enum constant name and read back through Iso.valueOf.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;

import by.st.mbank_utils.beans.Iso;

/**
 * Device-level app modes kept in shared preferences: theme (1 light, 2 dark), developer mode, OTP auto-read,
 * location-permission state, the old-data cleanup flag and the converter's last currencies.
 */
public final class AppModeUtils {

    public static final int THEME_LIGHT = 1;
    public static final int THEME_DARK = 2;

    private static final String PREFS_NAME = "app_mode";
    private static final String KEY_THEME_MODE = "theme_mode";
    private static final String KEY_DEVELOPER_MODE = "developer_mode";
    private static final String KEY_OTP_AUTO_READ = "otp_auto_read";
    private static final String KEY_LOCATION_RATIONALE = "location_rationale";
    private static final String KEY_OLD_DATA_CLEARED = "old_data_cleared";
    private static final String KEY_CONVERTER_FROM = "converter_from_iso";
    private static final String KEY_CONVERTER_TO = "converter_to_iso";

    private AppModeUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        // Using the application context means any Context, such as an activity, opens the same
        // file, and the preferences object keeps no activity.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getThemeMode(Context context) {
        // Light is the result until a theme is saved; saveThemeMode stores any int without
        // checking it against the two constants.
        return prefs(context).getInt(KEY_THEME_MODE, THEME_LIGHT);
    }

    public static void saveThemeMode(Context context, int themeMode) {
        // apply writes to disk asynchronously, but later reads in this process see the new value
        // at once.
        prefs(context).edit().putInt(KEY_THEME_MODE, themeMode).apply();
    }

    public static boolean isDeveloperMode(Context context) {
        // Nothing here sets this key, so it reads false until some other code writes it.
        return prefs(context).getBoolean(KEY_DEVELOPER_MODE, false);
    }

    public static boolean isOtpAutoReadEnabled(Context context) {
        // Auto-read defaults to on until it is turned off explicitly.
        return prefs(context).getBoolean(KEY_OTP_AUTO_READ, true);
    }

    public static void setOtpAutoReadEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_OTP_AUTO_READ, enabled).apply();
    }

    /**
     * Whether the app may still explain and ask for location access; cleared once the system stops
     * showing the permission request.
     */
    public static boolean shouldShowLocationRationale(Context context) {
        // This reads true until setLocationDenied(false) is called.
        return prefs(context).getBoolean(KEY_LOCATION_RATIONALE, true);
    }

    public static void setLocationDenied(Context context, boolean showRationale) {
        // The argument is stored as given, so passing true turns the rationale back on.
        prefs(context).edit().putBoolean(KEY_LOCATION_RATIONALE, showRationale).apply();
    }

    public static boolean isOldDataCleared(Context context) {
        return prefs(context).getBoolean(KEY_OLD_DATA_CLEARED, false);
    }

    public static void setOldDataCleared(Context context, boolean cleared) {
        prefs(context).edit().putBoolean(KEY_OLD_DATA_CLEARED, cleared).apply();
    }

    public static void saveConverterFromIso(Context context, Iso iso) {
        saveIso(context, KEY_CONVERTER_FROM, iso);
    }

    public static void saveConverterToIso(Context context, Iso iso) {
        saveIso(context, KEY_CONVERTER_TO, iso);
    }

    /** The converter's saved source currency, or null when none was saved. */
    public static Iso getConverterFromIso(Context context) {
        return loadIso(context, KEY_CONVERTER_FROM);
    }

    /** The converter's saved target currency, or null when none was saved. */
    public static Iso getConverterToIso(Context context) {
        return loadIso(context, KEY_CONVERTER_TO);
    }

    public static void saveIsoFrom(Context context, Iso iso) {
        saveConverterFromIso(context, iso);
    }

    public static void saveIsoTo(Context context, Iso iso) {
        saveConverterToIso(context, iso);
    }

    public static Iso getIsoFrom(Context context) {
        return getConverterFromIso(context);
    }

    public static Iso getIsoTo(Context context) {
        return getConverterToIso(context);
    }

    private static void saveIso(Context context, String key, Iso iso) {
        // Passing null removes the key, so the matching getter then returns null.
        prefs(context).edit().putString(key, iso == null ? null : iso.name()).apply();
    }

    private static Iso loadIso(Context context, String key) {
        final String name = prefs(context).getString(key, null);
        if (name == null) {
            return null;
        }
        try {
            return Iso.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
