package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * What the server resolved a payment request (for example a scanned ERIP QR code) to: the service
 * to pay, its payment account, and the sum and currency code to pay.
 */
public class PaymentDetails {

    @SerializedName("serviceId")
    public String serviceId;

    @SerializedName("name")
    public String name;

    @SerializedName("account")
    public String account;

    @SerializedName("sum")
    public double sum;

    @SerializedName("currency")
    public int currency;

    public String getServiceId() {
        return serviceId;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the payment account, never null
     */
    public String getAccount() {
        return account == null ? "" : account;
    }

    public double getSum() {
        return sum;
    }

    /**
     * @return the numeric ISO code of the currency
     */
    public int getCurrency() {
        return currency;
    }
}
