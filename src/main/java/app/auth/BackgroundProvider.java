/*
 * One shared instance whose getBackgroundRes always returns the same dark-style colour resource
 * id.
 */
package app.auth;

import by.st.priormobile.R;

/** The background of the fast-login screens. */
public final class BackgroundProvider {

    private static final BackgroundProvider INSTANCE = new BackgroundProvider();

    public static BackgroundProvider getInstance() {
        return INSTANCE;
    }

    public int getBackgroundRes() {
        return R.color.primary_background_color_dark_style;
    }
}
