package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * Server reply to a payment request: the payment it resolved to and the description of the
 * service that pays it.
 */
public class PaymentResponse {

    @SerializedName("paymentDetails")
    public PaymentDetails details;

    @SerializedName("serviceInfo")
    public ServiceDetails serviceInfo;

    public PaymentDetails getDetails() {
        return details;
    }

    public ServiceDetails getServiceInfo() {
        return serviceInfo;
    }
}
