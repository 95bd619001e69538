/*
 * Network error subtype that passes its error type and optional description straight to
 * MBNetworkException; createDefault builds one with error type 1 and no description.
 */
package by.st.priormobile.network.exception;

import by.st.mbank_utils.exceptions.MBNetworkException;

public class PriorNetworkException extends MBNetworkException {
    public static PriorNetworkException createDefault() {
        return new PriorNetworkException(1);
    }

    public PriorNetworkException(int errorType, String description) {
        super(errorType, description);
    }

    public PriorNetworkException(int errorType) {
        super(errorType);
    }
}
