package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.beans.payment.free.FreePaymentBean;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Loads one of the user's saved payments by bank details (the same request as
 * {@link FreePaymentService#loadFreePayment}); run it on the request bus and take the payment in
 * {@link #onLoaded}.
 */
public abstract class FreePaymentLoader extends BaseRequest<FreePaymentBean> {

    public FreePaymentLoader(Context context, int paymentId) {
        super(context, BaseRequest.postRequest(FreePaymentService.PATH_ONE, body(paymentId).toString()).build());
    }

    private static JSONObject body(int paymentId) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "id", paymentId);
        return body;
    }

    @Override
    public FreePaymentBean parseResponse(HttpResponse response) throws MBNetworkException {
        BaseResponse<FreePaymentBean> envelope = parseJsonResponse(response,
                new TypeToken<BaseResponse<FreePaymentBean>>() {}.getType());
        if (envelope == null || envelope.getPayload() == null) {
            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no result");
        }
        return envelope.getPayload();
    }

    @Override
    public void onSuccess(FreePaymentBean result) {
        onLoaded(result);
    }

    /** The loaded payment, on the main thread. */
    public abstract void onLoaded(FreePaymentBean freePayment);
}
