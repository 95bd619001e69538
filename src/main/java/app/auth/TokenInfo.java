/*
 * Holds token details that Gson maps from JSON keys, with getters and setters for the external ID,
 * type and pre-payment check ID.
 */
package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Информация по токену.
 */
public class TokenInfo {
    @SerializedName("tokenExtId")
    public String tokenExtId;
    /**
     * No getter or setter exists for tokenText; only the public field exposes it.
     */
    @SerializedName("tokenText")
    public String tokenText;
    @SerializedName("tokenType")
    public int tokenType;
    /**
     * An int, so when Gson meets no such key it stays 0.
     */
    @SerializedName("prePaymentCheckId")
    public int prePaymentCheckId;


    public TokenInfo() {
    }


    public int getPrePaymentCheckId() {
        return prePaymentCheckId;
    }

    public String getTokenExtId() {
        return tokenExtId;
    }

    public int getTokenType() {
        return tokenType;
    }

    public void setPrePaymentCheckId(int prePaymentCheckId) {
        this.prePaymentCheckId = prePaymentCheckId;
    }

    public void setTokenExtId(String tokenExtId) {
        this.tokenExtId = tokenExtId;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }
}
