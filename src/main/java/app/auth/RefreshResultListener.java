/*
 * Turns the contract check's boolean into a dialog choice: true opens AcodeDialogs.showConfirmed
 * and false opens showDefault, with both reporting to the same handler.
 */
package app.auth;

public class RefreshResultListener implements BooleanCallback<Boolean> {

    private final RefreshRunnable runnable;
    private final AcodeCheckHandler callback;

    public RefreshResultListener(RefreshRunnable runnable, AcodeCheckHandler callback) {
        this.runnable = runnable;
        this.callback = callback;
    }

    @Override
    public void onResult(Boolean val) {
        // A null Boolean would throw on unboxing.
        if (val) {
            AcodeDialogs.showConfirmed(runnable.dialogHost, runnable.tokenInfo, callback);
        } else {
            AcodeDialogs.showDefault(runnable.dialogHost, runnable.tokenInfo, callback);
        }
    }
}
