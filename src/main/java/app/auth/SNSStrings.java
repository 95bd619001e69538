package app.auth;

import by.st.priormobile.R;

/**
 * String ids of the verification (SNS) screens, taken from R.
 */
public final class SNSStrings {
    public static final int sns_oops_fatal_title = R.string.sns_oops_fatal_title;
    public static final int sns_oops_fatal_html = R.string.sns_oops_fatal_html;
    public static final int sns_oops_action_goBack = R.string.sns_oops_action_goBack;

    private SNSStrings() {
    }
}
