package app.auth;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Callback of an asynchronous request: the result on success, the network error otherwise. It is
 * the same callback as {@link RequestCallback}, so it can be handed to the requests that take that
 * one.
 */
public interface ResultCallback<T> extends RequestCallback<T> {

    @Override
    void onSuccess(T result);

    @Override
    void onError(MBNetworkException exception);
}
