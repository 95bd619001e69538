package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * The recipient of a transfer request as the server describes it: the masked card number and the
 * name shown to the payer.
 */
public class RecipientInfo {

    @SerializedName("cardNumber")
    public String maskedCardNumber;

    @SerializedName("name")
    public String name;

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public String getName() {
        return name;
    }
}
