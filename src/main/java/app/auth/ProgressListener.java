package app.auth;

/**
 * Screen that shows progress while its items load and reacts when one of its items changes.
 */
public interface ProgressListener {

    void showProgress(boolean show);

    /**
     * @param itemId id of the item whose state changed
     */
    void onItemChanged(int itemId);
}
