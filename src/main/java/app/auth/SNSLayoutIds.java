package app.auth;

import by.st.priormobile.R;

/**
 * Layout ids of the verification (SNS) screens, taken from R.
 */
public final class SNSLayoutIds {
    public static final int sns_bottom_sheet_terms_and_conditions = R.layout.sns_bottom_sheet_terms_and_conditions;
    public static final int sns_fragment_common_error = R.layout.sns_fragment_common_error;

    private SNSLayoutIds() {
    }
}
