/*
 * Gson model for a token response. It maps the access_token, token_type and client_secret JSON
 * keys to string fields with plain getters and setters, and a key absent from the JSON leaves its
 * field null.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

public class OAuthTokenResponse {

    @SerializedName("access_token")
    public String token;
    @SerializedName("token_type")
    public String tokenType;
    @SerializedName("client_secret")
    public String clientSecret;

    public OAuthTokenResponse() {
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getToken() {
        return this.token;
    }

    public String getTokenType() {
        return this.tokenType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

}
