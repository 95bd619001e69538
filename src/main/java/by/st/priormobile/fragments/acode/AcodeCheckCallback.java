/*
 * Handles the result of the acode input dialog. When onResult gets restore true, it saves the
 * entered acode as the active session's number, if there is a session. It then replays the stored
 * fingerprint result to the fragment's onAuthenticationSucceeded. With restore false, or on
 * cancel, it does nothing.
 */
package by.st.priormobile.fragments.acode;

import by.st.priormobile.PriorMobileApp;

import app.auth.AcodeCheckHandler;
import app.auth.AcodeDialogHost;
import app.auth.BaseActivity2;
import app.auth.UserSession;

class AcodeCheckCallback extends AcodeCheckHandler {

    private final AuthCallback authCallback;

    public AcodeCheckCallback(AuthCallback authCallback, AcodeDialogHost host, boolean restore) {
        // The host must be a BaseActivity2, or this cast throws ClassCastException.
        super((BaseActivity2) host, restore);
        this.authCallback = authCallback;
    }

    @Override
    public void onResult(boolean restore, String acode) {
        if (!restore) return;
        final UserSession session = PriorMobileApp.getInstance().getActiveSession();
        if (session != null) {
            session.setNumber(acode);
            session.save();
        }
        // The fragment is told of success even when there is no active session to update.
        authCallback.fragment.onAuthenticationSucceeded(authCallback.result);
    }

    @Override
    public void onCancel() {
        // не записываем ничего
    }
}
