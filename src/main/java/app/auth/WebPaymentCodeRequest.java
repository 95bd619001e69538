package app.auth;

import android.content.Context;

import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;

/**
 * The web payment again, with the confirmation code the bank sent for it.
 */
public abstract class WebPaymentCodeRequest extends WebPaymentRequest {

    public WebPaymentCodeRequest(Context context, String numDoc, BSService service, BSServiceInfo info, String code) {
        super(context, numDoc, service, info, code);
    }
}
