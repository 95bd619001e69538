package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.beans.payment.BSParameter;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Payment form of a service (parameters and amount) for a service of the payment tree; the
 * contract the user already has with the service, if any, names the account to pay. For a service
 * filled in steps the contract is the step just filled in: its id and values go along, and the
 * answer is the next step.
 */
public abstract class ServiceInfoRequest extends NetworkRequest<BSServiceInfo> {

    public static final String PATH = ServiceDetailsTask.PATH;

    public ServiceInfoRequest(Context context, String cardId, BSService service, BSServiceInfo contractBean) {
        super(context, post(PATH,
                "cardId", cardId,
                "serviceId", service == null ? null : service.getId(),
                "selfItemId", service == null ? null : service.getSelfItemId(),
                "paymentAccount", contractBean != null ? contractBean.getPaymentAccount()
                        : service == null ? null : service.getPaymentAccount(),
                "serviceInfoId", contractBean == null ? null : contractBean.getServiceInfoId(),
                "params", contractBean == null ? null : values(contractBean)));
    }

    /** The values of the step's parameters, by parameter id, as Payments/Pay sends them. */
    static JSONArray values(BSServiceInfo info) {
        JSONArray params = new JSONArray();
        if (info.getParams() != null) {
            for (BSParameter param : info.getParams()) {
                JSONObject value = new JSONObject();
                ApiCalls.put(value, "id", param.getId());
                ApiCalls.put(value, "value", param.getValue());
                params.put(value);
            }
        }
        return params;
    }

    @Override
    public BSServiceInfo parseResponse(HttpResponse response) throws MBNetworkException {
        return parsePayload(response, new TypeToken<BaseResponse<BSServiceInfo>>() {}.getType());
    }
}
