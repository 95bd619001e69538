package app.auth;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Callback of an asynchronous request: the result on success, the network error otherwise.
 */
public interface ResultCallback<T> {

    void onSuccess(T result);

    void onError(MBNetworkException exception);
}
