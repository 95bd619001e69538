/*
 * Sends the request that pays a service from a card with a filled-in form. The body is
 * PaymentByServiceTask's body without a card number. It adds the code when one is given, and the
 * form's id and values when a form is given. The answer is read the same way as in
 * PaymentByServiceTask.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;


import org.json.JSONObject;

/**
 * Pays a service from a card with the filled-in form; a confirmation code goes along when the
 * bank asked for one.
 */
public abstract class PaymentCreateTask extends BaseRequest<ServiceResponse> {

    public static final String PATH = "Payments/Pay";

    public PaymentCreateTask(Context context, String cardId, String code, BSService service, BSServiceInfo info) {
        super(context, BaseRequest.postRequest(PATH, buildBody(cardId, code, service, info).toString()).build());
    }

    static JSONObject buildBody(String cardId, String code, BSService service, BSServiceInfo info) {
        JSONObject body = PaymentByServiceTask.buildBody(cardId, service, null);
        if (code != null) {
            ApiCalls.put(body, "code", code);
        }
        // Without a form, only the saved service's fields go out.
        if (info != null) {
            ApiCalls.put(body, "serviceInfoId", info.getServiceInfoId());
            ApiCalls.put(body, "params", ServiceInfoRequest.values(info));
        }
        return body;
    }

    @Override
    public ServiceResponse parseResponse(HttpResponse response) throws MBNetworkException {
        return PaymentByServiceTask.readPayment(this, response);
    }
}
