package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Server reply to a payment request: the payment it resolved to and the description of the
 * service that pays it; the reply to a transfer kind's info request holds only the text the user
 * confirms before such a transfer starts.
 */
public class PaymentResponse {

    @SerializedName("paymentDetails")
    public PaymentDetails details;

    @SerializedName("serviceInfo")
    public ServiceDetails serviceInfo;

    @SerializedName("text")
    public String text;

    public PaymentDetails getDetails() {
        return details;
    }

    public ServiceDetails getServiceInfo() {
        return serviceInfo;
    }

    public String getText() {
        return text;
    }

    /** For a repeated payment: the 3-D Secure check the card needs first, else null. */
    @SerializedName("threeDs")
    public VerificationParams threeDsParams;

    /** For a repeated payment: when the bank made it. */
    @SerializedName("date")
    public String date;

    /** For a repeated payment: the payment the bank made. */
    @SerializedName("payment")
    public ServiceResponse payment;

    public boolean isThreeDsRequired() {
        return threeDsParams != null;
    }

    public VerificationParams getThreeDsParams() {
        return threeDsParams;
    }

    public String getDate() {
        return date;
    }

    public ServiceResponse getServiceResponse() {
        return payment;
    }
}
