/*
 * Sends the request that pays a saved service from a card, and reads the payment out of the
 * answer. The body starts from the session body and adds the card, the service's ids, account,
 * amount and currency. PaymentCreateTask reuses both buildBody and readPayment, so a change to
 * either also changes that request.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.beans.payment.BSService;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Pays a saved service (account, amount and currency as saved) from a card.
 */
public abstract class PaymentByServiceTask extends BaseRequest<ServiceResponse> {

    public static final String PATH = "Payments/PayService";

    /** @param cardNumber the card's number when the bank needs it; null otherwise */
    public PaymentByServiceTask(Context context, String cardId, BSService service, String cardNumber) {
        // buildBody is static because it must run inside the super call, before this object's own
        // fields are set up.
        super(context, BaseRequest.postRequest(PATH, buildBody(cardId, service, cardNumber).toString()).build());
    }

    static JSONObject buildBody(String cardId, BSService service, String cardNumber) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "cardId", cardId);
        // The cardNumber key is left out entirely when it is null rather than sent with a null
        // value.
        if (cardNumber != null) {
            ApiCalls.put(body, "cardNumber", cardNumber);
        }
        ApiCalls.put(body, "serviceId", service.getId());
        ApiCalls.put(body, "selfItemId", service.getSelfItemId());
        ApiCalls.put(body, "paymentAccount", service.getPaymentAccount());
        ApiCalls.put(body, "amount", service.getPaymentSumDouble());
        ApiCalls.put(body, "currency", service.getPaymentCurrency());
        return body;
    }

    static ServiceResponse readPayment(BaseRequest<ServiceResponse> request, HttpResponse response) throws MBNetworkException {
        BaseResponse<ServiceResponse> envelope =
                request.parseJsonResponse(response, new TypeToken<BaseResponse<ServiceResponse>>() {}.getType());
        // A missing envelope and a missing payload both end in an UNKNOWN_ERROR exception, so
        // callers never receive null.
        if (envelope == null || envelope.getPayload() == null) {
            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no payment");
        }
        return envelope.getPayload();
    }

    @Override
    public ServiceResponse parseResponse(HttpResponse response) throws MBNetworkException {
        return readPayment(this, response);
    }
}
