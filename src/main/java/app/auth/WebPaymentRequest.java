package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;

/**
 * Pays a service by card on the bank's web payment page: the document number, the service and the
 * filled-in form; the answer is the made payment.
 */
public abstract class WebPaymentRequest extends NetworkRequest<ServiceResponse> {

    public static final String PATH = "Payments/PayWeb";

    public WebPaymentRequest(Context context, String numDoc, BSService service, BSServiceInfo info) {
        this(context, numDoc, service, info, null);
    }

    protected WebPaymentRequest(Context context, String numDoc, BSService service, BSServiceInfo info, String code) {
        super(context, post(PATH,
                "numDoc", numDoc,
                "serviceId", service == null ? null : service.getId(),
                "paymentAccount", info == null ? null : info.getPaymentAccount(),
                "params", info == null ? null : toJsonArray(info),
                "code", code));
    }

    /** The filled-in parameters of the form, as the JSON array the bank reads. */
    private static org.json.JSONArray toJsonArray(BSServiceInfo info) {
        try {
            return new org.json.JSONArray(ApiFactory.getGson().toJson(info.getParams()));
        } catch (org.json.JSONException e) {
            return new org.json.JSONArray();
        }
    }

    @Override
    public ServiceResponse parseResponse(HttpResponse response) throws MBNetworkException {
        return parsePayload(response, new TypeToken<BaseResponse<ServiceResponse>>() {}.getType());
    }
}
