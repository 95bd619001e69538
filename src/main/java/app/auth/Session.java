package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * A reloaded session of the app (Authorization/MobileToken): the token the requests carry, its type and client secret.
 */
public class Session {

    @SerializedName("token")
    private String token;
    @SerializedName("tokenType")
    private String tokenType;
    @SerializedName("clientSecret")
    private String clientSecret;

    public String getToken() {
        return token;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
