/*
 * Carries the result of a network call as an optional exception, with a flag saying whether one
 * was given.
 */
package app.auth;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Network result mini-wrapper
 */
public class NetworkResult {

    /**
     * Fixed when the object is built; if the exception field is reassigned later, this flag and
     * hasError still report the value passed to the constructor.
     */
    public final boolean hasException;
    public MBNetworkException exception;

    public NetworkResult(final MBNetworkException exception) {
        this.exception = exception;
        this.hasException = exception != null;
    }

    public MBNetworkException getError() {
        return exception;
    }

    public boolean hasError() {
        return hasException;
    }
}
