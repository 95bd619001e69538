package app.auth;

/**
 * Receives the outcome of an access code input started by {@link AcodeDialogs}: the server's
 * answer for the entered code, or the user's cancel.
 */
public abstract class AcodeCheckHandler {

    private final BaseActivity2 host;
    private final boolean autoFinish;

    /**
     * @param host       the screen that asked for the code
     * @param autoFinish whether the host screen is closed once the code was accepted
     */
    public AcodeCheckHandler(BaseActivity2 host, boolean autoFinish) {
        this.host = host;
        this.autoFinish = autoFinish;
    }

    /**
     * @param resultOk true when the server accepted the code
     * @param acode    the accepted code; null or empty when the check failed
     */
    public abstract void onResult(boolean resultOk, String acode);

    /** The user closed the input without a code. */
    public abstract void onCancel();

    /**
     * Reports the server's answer and, with autoFinish, closes the host after an accepted code.
     */
    public void deliverResult(boolean resultOk, String acode) {
        onResult(resultOk, acode);
        if (resultOk && autoFinish && host != null) {
            host.finish();
        }
    }
}
