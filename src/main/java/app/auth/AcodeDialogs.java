package app.auth;

import android.app.Activity;
import android.content.Context;

import org.koin.java.KoinJavaComponent;

import by.welvanix.authentication.fast.FastAuthenticationActivity;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.dialogs.auth.AcodeDialog;

/**
 * Asks the user for the access code (acode) in an {@link AcodeDialog} and checks it with the
 * server (TokensApi/CheckToken) before a security setting is changed. The outcome goes to an
 * {@link AcodeCheckHandler}.
 */
public final class AcodeDialogs {

    /** Token type of the access code in TokensApi/CheckToken. */
    private static final int ACODE_TOKEN_TYPE = 1;
    /** Token type of a one-time code in TokensApi/CheckToken. */
    private static final int ONE_TIME_CODE_TOKEN_TYPE = 2;

    /**
     * Waits for the end of the legacy fast login (FastAcodeActivity), which is set by whoever starts it, or of the fast
     * confirmation that {@link #showDefault} starts.
     */
    public static AcodeCheckHandler fastLoginHandler;

    private AcodeDialogs() {
    }

    /**
     * The legacy fast login's stored code (the session's) was checked: the waiting handler gets whether the server
     * accepted it, with that code.
     */
    public static void completeFastLogin(boolean success) {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        completeFastLogin(success, session == null ? null : session.getNumber());
    }

    private static void completeFastLogin(boolean success, String acode) {
        AcodeCheckHandler handler = fastLoginHandler;
        fastLoginHandler = null;
        if (handler != null) {
            handler.deliverResult(success, success ? acode : null);
        }
    }

    /** The user left the fast login: the waiting handler gets the cancel. */
    public static void cancelFastLogin() {
        AcodeCheckHandler handler = fastLoginHandler;
        fastLoginHandler = null;
        if (handler != null) {
            handler.onCancel();
        }
    }

    /** Forgets the waiting handler without telling it. */
    public static void reset() {
        fastLoginHandler = null;
    }

    /** The access code input with its own title and hint, e.g. a new access code after a failed fast login. */
    public static void showAcodeInputDialog(Context context, final AcodeCheckHandler handler, String title, String hint) {
        if (context == null) {
            return;
        }
        new AcodeDialog(context, title, hint) {
            @Override
            public void onAcodeResult(boolean success, String acode) {
                handler.deliverResult(success, acode);
            }

            /**
             * Cancelling only reports the cancel; the session stays.
             */
            @Override
            public void openAuthScreen() {
                handler.onCancel();
            }
        }.showDialog();
    }

    public static void showAcodeInput(Context context, AcodeCheckHandler handler) {
        showAcodeInputWithHint(context, handler, null);
    }

    /**
     * @param hint shown under the message; null shows the layout's own text
     */
    public static void showAcodeInputWithHint(Context context, final AcodeCheckHandler handler, String hint) {
        if (context != null) {
            showAcodeInputDialog(context, handler, context.getString(R.string.acode_input_title), hint);
        }
    }

    /**
     * The confirmation the server asked for, by the method chosen for operations: the fast authentication of scope 1
     * (its result goes to {@link #completeFastConfirmation}), else the access code input.
     */
    public static void showDefault(AcodeDialogHost host, TokenInfo tokenInfo, AcodeCheckHandler handler) {
        Integer type = KoinJavaComponent.get(UserCredentialsProvider.class).getConfirmationAuthenticationType().blockingGet();
        if (type != null && type != 0) {
            fastLoginHandler = handler;
            FastAuthenticationActivity.Companion.startForResult((Activity) host, type, 1, null);
            return;
        }
        showAcodeInput((Context) host, handler);
    }

    /** The fast confirmation passed (RESULT_OK): the access code kept for it is checked with the server; else a cancel. */
    public static void completeFastConfirmation(Context context, int resultCode) {
        if (resultCode != Activity.RESULT_OK) {
            cancelFastLogin();
            return;
        }
        final String acode = KoinJavaComponent.get(UserCredentialsProvider.class).getAcode().blockingGet();
        sendAcode(context, new ResultCallback<AcodeResponse>() {
            @Override
            public void onSuccess(AcodeResponse result) {
                completeFastLogin(result != null && result.isSuccess(), acode);
            }

            @Override
            public void onError(MBNetworkException error) {
                completeFastLogin(false, null);
            }
        }, acode, true);
    }

    /** Same as {@link #showDefault}, with the server's token text under the message. */
    public static void showConfirmed(AcodeDialogHost host, TokenInfo tokenInfo, AcodeCheckHandler handler) {
        showAcodeInputWithHint((Context) host, handler, tokenInfo.tokenText);
    }

    /**
     * Sends the code to the server; the answer (accepted or not, with the code) comes on the main
     * thread, and null when the server's answer is no boolean.
     *
     * @param acodeToken true for the access code, false for a one-time code
     */
    public static void sendAcode(Context context, final ResultCallback<AcodeResponse> callback, String code,
                                 boolean acodeToken) {
        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.setTokenType(acodeToken ? ACODE_TOKEN_TYPE : ONE_TIME_CODE_TOKEN_TYPE);
        CheckTokenRequest request = new CheckTokenRequest(context, code, tokenInfo) {
            @Override
            public void onSuccess(AcodeResponse result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException error) {
                callback.onError(error);
            }
        };
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(request);
    }
}
