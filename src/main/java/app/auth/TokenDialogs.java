package app.auth;

import android.content.Context;

import by.st.priormobile.dialogs.auth.BaseMcodeDialog;

/**
 * Shows the SMS-code dialog for a token confirmation of type 2 that the server asked for.
 */
public final class TokenDialogs {

    private TokenDialogs() {
    }

    /** The callback hears each checked code (accepted or not) and the cancel. */
    public static void show(AcodeDialogHost host, TokenInfo tokenInfo, final AcodeCheckHandler callback) {
        new BaseMcodeDialog((Context) host, tokenInfo) {
            @Override
            public void setCodeVerified(boolean verified) {
                callback.deliverResult(verified, verified ? getCode() : null);
            }

            @Override
            public void onShown() {
            }

            @Override
            public void postCancelEvent() {
                super.postCancelEvent();
                callback.onCancel();
            }
        }.showDialog();
    }
}
