package app.auth;

/**
 * Outcome of an action started from a list row or sheet: a result, an error, a cancel, or the tap itself.
 * A tap ({@link #onAction()}) counts as done with no result unless overridden.
 */
public interface ActionCallback<T> {

    void onResult(T result);

    void onError(Throwable error);

    default void onCancel() {
    }

    default void onAction() {
        onResult(null);
    }
}
