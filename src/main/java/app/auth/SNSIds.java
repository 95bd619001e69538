package app.auth;

import by.st.priormobile.R;

/**
 * View ids of the verification (SNS) screens, taken from R.
 */
public final class SNSIds {
    public static final int btn_close = R.id.btn_close;
    public static final int webview = R.id.webview;

    private SNSIds() {
    }
}
