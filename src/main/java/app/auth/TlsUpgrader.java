/*
 * On older Android versions, gives a NetworkClient a TlsSocketFactory. It returns the same client
 * so calls can chain, and reports factory setup failures as TlsSupportException with a message
 * naming the cause.
 */
package app.auth;

import android.os.Build;

import by.st.priormobile.network.support.TlsSupportException;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public class TlsUpgrader {

    /**
     * Installs the TLS socket factory on platforms below API 20.
     * A TlsSupportException is thrown if it could not be installed.
     */
    public static NetworkClient ensureTlsSupport(NetworkClient httpClient)
            throws TlsSupportException {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            installTlsSocketFactory(httpClient);
        }

        return httpClient;
    }

    public static NetworkClient installTlsSocketFactory(
            NetworkClient httpClient)
            throws TlsSupportException {
        // The client is changed in place. If the factory constructor throws, setSocketFactory is
        // never reached and the client keeps its previous factory.
        try {
            final TlsSocketFactory tlsSocketFactory = new TlsSocketFactory();

            httpClient.setSocketFactory(tlsSocketFactory);

        } catch (final KeyManagementException e) {
            throw new TlsSupportException("Key management error", e);
        } catch (final NoSuchAlgorithmException e) {
            throw new TlsSupportException("Algorithm is not supported", e);
        }
        return httpClient;
    }
}
