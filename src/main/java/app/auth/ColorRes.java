package app.auth;

import by.st.priormobile.R;

/**
 * Colour resource ids of the verification (SNS) screens, taken from R.
 */
public final class ColorRes {
    public static final int sns_black = R.color.sns_black;
    public static final int sns_blue = R.color.sns_blue;
    public static final int sns_blue_2 = R.color.sns_blue_2;
    public static final int sns_white = R.color.sns_white;

    private ColorRes() {
    }
}
