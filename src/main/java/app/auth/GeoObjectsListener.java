package app.auth;

/**
 * Screen part that can show or hide a progress indicator while its data loads.
 */
public interface GeoObjectsListener {

    /** Shows or hides the indicator; by default through {@link #setLoading}. */
    default void setProgressVisible(boolean visible) {
        setLoading(visible);
    }

    /** Same as {@link #setProgressVisible}, for parts (list rows) that drive their screen's overlay. */
    default void setLoading(boolean loading) {
    }

    /** The user asked to try a failed load again; screens that can reload do so. */
    default void onRetry() {
    }

    /** The user asked for fresh data; screens that can reload do so. */
    default void onRefresh() {
    }

    /** The screen's views are ready; screens that act then override it. */
    default void onViewReady() {
    }

    /** Loading of the shown data started or ended. */
    default void onLoadingStateChanged(boolean isLoading) {
        showProgress(isLoading);
    }

    /** Same as {@link #setProgressVisible}; screens with their own indicator override it. */
    default void showProgress(boolean show) {
        setProgressVisible(show);
    }

    /** Same as {@link #showProgress}, for screens that call their indicator a loader. */
    default void showLoader(boolean show) {
        setLoaderVisible(show);
    }

    /** Same as {@link #setProgressVisible}. */
    default void setLoaderVisible(boolean visible) {
        setProgressVisible(visible);
    }
}
