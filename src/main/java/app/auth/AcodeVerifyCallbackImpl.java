/*
 * Handles a code entered after a failed login. On success it stores the code in the active session
 * and replays the saved pattern, which sends the code again. On failure it only resets the
 * pattern.
 */
package app.auth;

import by.st.priormobile.PriorMobileApp;

public class AcodeVerifyCallbackImpl extends AcodeCheckHandler {

    public final AcodeLoginCallback loginCallback;

    public AcodeVerifyCallbackImpl(AcodeLoginCallback loginCallback, AcodeDialogHost host, boolean autoFinish) {
        // A host that is not a BaseActivity2 makes this cast throw ClassCastException.
        super((BaseActivity2) host, autoFinish);
        this.loginCallback = loginCallback;
    }

    @Override
    public void onResult(boolean success, String acode) {
        if (success) {
            final UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (session != null) {
                session.setNumber(acode);
                session.save();
            }
            // Runs even without an active session, in which case onPatternDetected returns
            // without acting.
            loginCallback.fragment.onPatternDetected(loginCallback.pattern);
        } else {
            PatternLockFragment.reloadOnRecoverFailed(loginCallback.fragment);
        }
    }

    /**
     * Cancelling leaves the pattern and session exactly as they are.
     */
    @Override
    public void onCancel() {
        // Do nothing.
    }
}
