package app.auth;

/**
 * Shows and hides the progress indicator of a screen or dialog.
 */
public interface ProgressController {

    void setProgressVisible(boolean visible);

    /**
     * Same as {@link #setProgressVisible(boolean)}.
     */
    default void showProgress(boolean show) {
        setProgressVisible(show);
    }
}
