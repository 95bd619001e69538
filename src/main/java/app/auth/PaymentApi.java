package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Repeating a payment from the history: the bank first opens a transaction for it (the info to
 * confirm), then pays it; a card that needs a 3-D Secure check sends the check's code with a second
 * pay request.
 */
public final class PaymentApi {

    public static final String PATH_INFO = "Payments/GetRepeatPaymentInfo";
    public static final String PATH_PAY = "Payments/RepeatPayment";

    private PaymentApi() {
    }

    /**
     * @param amount the amount to pay, 0 for the bank's own
     * @param cvv    the card's CVV when the bank asked for it, else empty
     */
    public static void loadPaymentInfo(Context context, String cardId, String paymentId, double amount, String cvv,
                                       ResultCallback<PaymentInfo> callback) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "cardId", cardId);
        ApiCalls.put(body, "paymentId", paymentId);
        ApiCalls.put(body, "amount", amount);
        ApiCalls.put(body, "cvv", cvv);
        ApiCalls.post(context, PATH_INFO, body, new TypeToken<BaseResponse<PaymentInfo>>() {}.getType(), callback);
    }

    /**
     * @param code       the transfer target's code, if any
     * @param secureCode the 3-D Secure check's result, null on the first request
     */
    public static void pay(Context context, String cardId, String paymentId, double amount, String transactionId,
                           String code, String secureCode, ResultCallback<PaymentResponse> callback) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "cardId", cardId);
        ApiCalls.put(body, "paymentId", paymentId);
        ApiCalls.put(body, "amount", amount);
        ApiCalls.put(body, "transactionId", transactionId);
        ApiCalls.put(body, "code", code);
        ApiCalls.put(body, "secureCode", secureCode);
        ApiCalls.post(context, PATH_PAY, body, new TypeToken<BaseResponse<PaymentResponse>>() {}.getType(), callback);
    }
}
