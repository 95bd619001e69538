package app.auth;

/**
 * Callback of a payment request sent to the bank server: the same contract as
 * {@link ResultCallback}, the parsed reply on success and the network error otherwise.
 */
public interface NetworkCallback<T> extends ResultCallback<T> {
}
