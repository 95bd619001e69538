package app.auth;

import by.st.priormobile.R;

/**
 * Drawable resource ids of the verification (SNS) screens, taken from R.
 */
public final class DrawableRes {
    public static final int sns_ic_close = R.drawable.sns_ic_close;

    private DrawableRes() {
    }
}
