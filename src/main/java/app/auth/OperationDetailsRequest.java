/*
 * Asks for the details of a finished operation: it posts the payment id and culture with the
 * session id, and reads the payload from the answer's envelope. Subclasses handle the result and
 * the error.
 */
package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Details of a finished operation.
 */
public abstract class OperationDetailsRequest extends NetworkRequest<OperationDetailsBean> {

    public static final String PATH = "Payments/GetOperationDetails";

    public OperationDetailsRequest(Context context, long paymentId, String culture) {
        super(context, post(PATH, "paymentId", paymentId, "culture", culture));
    }

    @Override
    public OperationDetailsBean parseResponse(HttpResponse response) throws MBNetworkException {
        return parsePayload(response, new TypeToken<BaseResponse<OperationDetailsBean>>() {}.getType());
    }
}
