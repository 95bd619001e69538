package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;

import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the text of a scanned ERIP QR code for the card that will pay; the server answers with the
 * payment the code stands for and the description of its service.
 */
public abstract class QrPaymentRequest extends BaseRequest<PaymentResponse> {

    public static final String PATH = "Payments/GetQrPayment";

    public QrPaymentRequest(Context context, long cardId, String qrValue) {
        super(context, buildRequest(cardId, qrValue));
    }

    public static HttpRequest buildRequest(long cardId, String qrValue) {
        JSONObject body = createRequestBody();
        try {
            body.put("cardId", cardId);
            body.put("qrCode", qrValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postRequest(PATH, body.toString()).build();
    }

    @Override
    public PaymentResponse parseResponse(HttpResponse response) throws MBNetworkException {
        BaseResponse<PaymentResponse> envelope =
                parseBody(response, new TypeToken<BaseResponse<PaymentResponse>>() {}.getType());
        if (envelope == null || envelope.getPayload() == null) {
            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no payment");
        }
        return envelope.getPayload();
    }
}
