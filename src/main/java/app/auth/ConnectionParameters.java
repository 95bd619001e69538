package app.auth;

/**
 * Where the app talks to the bank: the API base URL, whether a system proxy may be used and whether any TLS certificate is trusted.
 */
public class ConnectionParameters {

    private final String url;
    private final boolean proxy;
    private final boolean trustAll;

    public ConnectionParameters(String url, boolean proxy, boolean trustAll) {
        this.url = url;
        this.proxy = proxy;
        this.trustAll = trustAll;
    }

    /** Base URL of the API, ending with a slash; request paths such as "Authorization/Login" are resolved against it. */
    public String getUrl() {
        return url;
    }

    public boolean isProxy() {
        return proxy;
    }

    public boolean isTrustAll() {
        return trustAll;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConnectionParameters)) return false;
        ConnectionParameters that = (ConnectionParameters) o;
        return proxy == that.proxy && trustAll == that.trustAll
                && (url == null ? that.url == null : url.equals(that.url));
    }

    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (proxy ? 1 : 0);
        result = 31 * result + (trustAll ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ConnectionParameters(url=" + url + ", proxy=" + proxy + ", trustAll=" + trustAll + ")";
    }
}
