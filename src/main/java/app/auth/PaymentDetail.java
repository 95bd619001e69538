package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * A name and value pair the bank describes a payment to repeat with.
 */
public class PaymentDetail {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
