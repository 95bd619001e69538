package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of GET Authorization/MobileToken: a token for one app session before login, its session key and the server time.
 */
public class MobileToken {

    @SerializedName("token")
    private String token;

    @SerializedName("sessionKey")
    private String sessionKey;

    @SerializedName("timestamp")
    private long timestamp;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("salt")
    private String salt;

    public String getToken() {
        return token;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getSalt() {
        return salt;
    }

    @Override
    public String toString() {
        return "MobileToken(sessionKey=" + sessionKey + ", timestamp=" + timestamp + ", deviceId=" + deviceId + ")";
    }
}
