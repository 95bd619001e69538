package app.auth;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Receives the single result of an operation; a network failure goes to {@link #onError}, which ignores it
 * unless overridden.
 */
public interface BooleanCallback<T> {

    void onResult(T value);

    /** Same as {@link #onResult}. */
    default void onSuccess(T value) {
        onResult(value);
    }

    default void onError(MBNetworkException error) {
    }
}
