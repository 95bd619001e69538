package by.st.priormobile.network.support;

/**
 * TLS 1.1/1.2 support could not be installed on the HTTP client; the cause is the crypto error.
 */
public class TlsSupportException extends Exception {
    public TlsSupportException(String message, Throwable cause) {
        super(message, cause);
    }
}
