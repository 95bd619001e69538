package by.st.priormobile.receiver;

/**
 * Failure of reading the one-time code from an incoming SMS, with its error code.
 */
public class OtpReceiverException extends Exception {

    private final int errorCode;

    public OtpReceiverException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
