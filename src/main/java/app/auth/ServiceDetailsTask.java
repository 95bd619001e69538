/*
 * Posts a card, a service and its saved-payment fields to Payments/GetServiceInfo on top of the
 * session body, and returns the answer's payload as ServiceDetails.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.beans.payment.BSService;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Loads the payment form of a service (its parameters, amount and next step) for paying it from
 * a card.
 */
public abstract class ServiceDetailsTask extends BaseRequest<ServiceDetails> {

    public static final String PATH = "Payments/GetServiceInfo";

    public ServiceDetailsTask(Context context, BSService service, String cardId) {
        super(context, BaseRequest.postRequest(PATH, buildBody(service, cardId).toString()).build());
    }

    /**
     * Static because it runs inside the super(...) call, before the object exists; it starts from
     * ApiCalls.sessionBody() so the session fields go along with the card and service ones.
     */
    static JSONObject buildBody(BSService service, String cardId) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "cardId", cardId);
        ApiCalls.put(body, "serviceId", service.getId());
        ApiCalls.put(body, "paymentAccount", service.getPaymentAccount());
        ApiCalls.put(body, "selfItemId", service.getSelfItemId());
        return body;
    }

    @Override
    public ServiceDetails parseResponse(HttpResponse response) throws MBNetworkException {
        BaseResponse<ServiceDetails> envelope =
                parseJsonResponse(response, new TypeToken<BaseResponse<ServiceDetails>>() {}.getType());
        // A missing envelope or payload throws UNKNOWN_ERROR instead of returning null, so
        // parseResponse never hands on empty details.
        if (envelope == null || envelope.getPayload() == null) {
            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no service info");
        }
        return envelope.getPayload();
    }
}
