package app.auth;

/**
 * Base of the screens of the signed-in zone that show the host's progress view while their
 * requests run.
 */
public class AuthFragment extends BaseFragment {

    /**
     * Shows or hides the host activity's progress view; does nothing without a host.
     */
    public void setProgress(boolean visible) {
        setProgressVisible(visible);
    }
}
