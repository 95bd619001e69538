package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;

/**
 * Payment form of a service (parameters and amount) for a service of the payment tree; the
 * contract the user already has with the service, if any, names the account to pay.
 */
public abstract class ServiceInfoRequest extends NetworkRequest<BSServiceInfo> {

    public static final String PATH = ServiceDetailsTask.PATH;

    public ServiceInfoRequest(Context context, String cardId, BSService service, BSServiceInfo contractBean) {
        super(context, post(PATH,
                "cardId", cardId,
                "serviceId", service == null ? null : service.getId(),
                "selfItemId", service == null ? null : service.getSelfItemId(),
                "paymentAccount", contractBean != null ? contractBean.getPaymentAccount()
                        : service == null ? null : service.getPaymentAccount()));
    }

    @Override
    public BSServiceInfo parseResponse(HttpResponse response) throws MBNetworkException {
        return parsePayload(response, new TypeToken<BaseResponse<BSServiceInfo>>() {}.getType());
    }
}
