package app.auth;

/**
 * Screen part that can show or hide a progress indicator while its data loads.
 */
public interface GeoObjectsListener {

    void setProgressVisible(boolean visible);

    /** Same as {@link #setProgressVisible}; screens with their own indicator override it. */
    default void showProgress(boolean show) {
        setProgressVisible(show);
    }
}
