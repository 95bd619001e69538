/*
 * Receives the outcome of the token-confirmation dialog started by RefreshRunnable. On success it
 * adds the Token-Ext-ID header and resends the same request; on failure or cancel it hides the
 * loading indicator and posts a TokenCheckEvent, 2 for failure and 1 for cancel.
 */
package app.auth;

import by.st.priormobile.PriorMobileApp;

public class RefreshCallback extends AcodeCheckHandler {
    private final RefreshRunnable runnable;

    public RefreshCallback(RefreshRunnable runnable, AcodeDialogHost dialogHost) {
        // The host must be a BaseActivity2, or the cast throws.
        super((BaseActivity2) dialogHost, false);
        this.runnable = runnable;
    }

    @Override
    public void onCancel() {
        runnable.dialogHost.getLoadingIndicator().setVisible(false);
        PriorMobileApp.getAppDependencies().post(new TokenCheckEvent(1));
    }

    @Override
    public void onResult(boolean verified, String errorMsg) {
        if (verified) {
            runnable.request.addHeader("Token-Ext-ID", runnable.tokenInfo.getTokenExtId());
            PriorMobileApp.getAppFromCompanion().getBusRegistry().resend(runnable.request);
        } else {
            runnable.dialogHost.getLoadingIndicator().setVisible(false);
            PriorMobileApp.getAppDependencies().post(new TokenCheckEvent(2));
        }
    }
}
