package app.auth;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Listener of one server request: told when it starts, then of its result or of its network error.
 */
public interface RequestCallback<T> {

    default void onStart() {
    }

    void onSuccess(T result);

    void onError(MBNetworkException error);

    /** Same as {@link #onError}; the request helpers report failures through this name. */
    default void onFailure(MBNetworkException error) {
        onError(error);
    }
}
