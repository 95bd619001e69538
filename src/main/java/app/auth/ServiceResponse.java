package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * The bank's answer to a payment: the payment's id, when it was made and the text of its check.
 */
public class ServiceResponse {
    @SerializedName("paymentId")
    public String paymentId;
    @SerializedName("date")
    public String date;
    @SerializedName("time")
    public String time;
    @SerializedName("check")
    public String check;
    @SerializedName("description")
    public String description;

    public String getPaymentId() {
        return paymentId;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getCheck() {
        return check;
    }

    public String getDescription() {
        return description;
    }

    /** The payment's id as a number; 0 when it is not one. */
    public int getOperationId() {
        return AmountFormatter.toInt(paymentId);
    }
}
