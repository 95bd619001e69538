package app.auth;

/**
 * Outcome of an action started from a list row or sheet: the tap that starts it ({@link #onAction()},
 * told to {@link #onStart()}), then its result, an error or a cancel. The result arrives through
 * {@link #onSuccess} or, under its other name, {@link #onResult}, which passes it on to {@link #onSuccess}.
 */
public interface ActionCallback<T> {

    /** The action has started (its row was tapped). */
    default void onStart() {
    }

    /** The action has finished with its result. */
    default void onSuccess(T result) {
    }

    /** Same as {@link #onSuccess}. */
    default void onResult(T result) {
        onSuccess(result);
    }

    void onError(Throwable error);

    default void onCancel() {
    }

    /** The row was tapped; the action starts. */
    default void onAction() {
        onStart();
    }
}
