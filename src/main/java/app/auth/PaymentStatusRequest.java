package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * State of a sent payment, found by its reference number, id, type and amount in cents.
 */
public abstract class PaymentStatusRequest extends NetworkRequest<PaymentStatusBean> {

    public static final String PATH = "Payments/GetPaymentStatus";

    public PaymentStatusRequest(Context context, String rnn, int paymentId, int paymentType, int amountCents) {
        super(context, post(PATH, "rnn", rnn, "paymentId", paymentId, "paymentType", paymentType, "amount", amountCents));
    }

    @Override
    public PaymentStatusBean parseResponse(HttpResponse response) throws MBNetworkException {
        return parsePayload(response, new TypeToken<BaseResponse<PaymentStatusBean>>() {}.getType());
    }
}
