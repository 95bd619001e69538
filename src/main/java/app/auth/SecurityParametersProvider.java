package app.auth;

/**
 * The security parameters of the current sign-in: the access token, session key and salt that the
 * login chain receives, kept in memory for the requests of this session. As {@link TokenStorage}
 * its access token is the token every request carries.
 */
public class SecurityParametersProvider implements TokenStorage {

    private String accessTokenValue;
    private String sessionKeyValue;
    private long timestampValue;
    /**
     * A public field: the Kotlin callers write {@code salt} as a property, which {@link TokenStorage}'s
     * getSalt/setSalt functions don't give them.
     */
    public String salt;
    private String sessionIdValue;
    private String keyValue;
    private String deviceIdValue;
    private String tokenTypeValue;
    private String clientSecretValue;

    public String getAccessToken() {
        return accessTokenValue;
    }

    public void setAccessToken(String accessToken) {
        accessTokenValue = accessToken;
    }

    public String getSessionKey() {
        return sessionKeyValue;
    }

    public void setSessionKey(String sessionKey) {
        sessionKeyValue = sessionKey;
    }

    public long getTimestamp() {
        return timestampValue;
    }

    public void setTimestamp(long timestamp) {
        timestampValue = timestamp;
    }

    public String getSessionId() {
        return sessionIdValue;
    }

    public void setSessionId(String sessionId) {
        sessionIdValue = sessionId;
    }

    public String getKey() {
        return keyValue;
    }

    public void setKey(String key) {
        keyValue = key;
    }

    public String getDeviceId() {
        return deviceIdValue;
    }

    public void setDeviceId(String deviceId) {
        deviceIdValue = deviceId;
    }

    @Override
    public String getToken() {
        return accessTokenValue;
    }

    @Override
    public void setToken(String token) {
        accessTokenValue = token;
    }

    @Override
    public String getClientSecret() {
        return clientSecretValue;
    }

    @Override
    public void setClientSecret(String clientSecret) {
        clientSecretValue = clientSecret;
    }

    @Override
    public String getTokenType() {
        return tokenTypeValue;
    }

    @Override
    public void setTokenType(String tokenType) {
        tokenTypeValue = tokenType;
    }

    @Override
    public String getSalt() {
        return this.salt;
    }

    @Override
    public void setSalt(String salt) {
        this.salt = salt;
    }

    @Override
    public void clear() {
        accessTokenValue = null;
        sessionKeyValue = null;
        timestampValue = 0;
        salt = null;
        sessionIdValue = null;
        keyValue = null;
        deviceIdValue = null;
        tokenTypeValue = null;
        clientSecretValue = null;
    }
}
