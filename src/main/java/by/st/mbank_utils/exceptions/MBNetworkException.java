package by.st.mbank_utils.exceptions;

/**
 * Failure of a call to the bank server: an error code (the server's internal code or the HTTP status) and a message for the user.
 */
public class MBNetworkException extends Exception {

    /** Code used when the failure carries no code of its own. */
    public static final int UNKNOWN_ERROR = -1;

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public MBNetworkException(int errorCode) {
        super((String) null);
        this.errorCode = errorCode;
    }

    public MBNetworkException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public MBNetworkException(String message) {
        this(UNKNOWN_ERROR, message);
    }

    public MBNetworkException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
