package app.auth;

import javax.net.ssl.SSLSocketFactory;

/**
 * HTTP client whose secure sockets come from the given factory.
 */
public interface NetworkClient {
    void setSocketFactory(SSLSocketFactory socketFactory);
}
