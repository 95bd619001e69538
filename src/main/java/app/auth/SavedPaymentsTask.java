/*
 * Requests the user's saved payments, sending only the session body, and turns the answer envelope
 * into a list of SavePaymentBean. The class is abstract, so a caller subclasses it to handle the
 * loaded list.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.network.beans.payments.free.SavePaymentBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's saved (fast) payments.
 */
public abstract class SavedPaymentsTask extends BaseRequest<List<SavePaymentBean>> {

    public static final String PATH = "Payments/GetSavedPayments";

    public SavedPaymentsTask(Context context) {
        super(context, BaseRequest.postRequest(PATH, ApiCalls.sessionBody().toString()).build());
    }

    @Override
    public List<SavePaymentBean> parseResponse(HttpResponse response) throws MBNetworkException {
        BaseResponse<List<SavePaymentBean>> envelope =
                parseJsonResponse(response, new TypeToken<BaseResponse<List<SavePaymentBean>>>() {}.getType());
        // A missing envelope or payload yields a new empty list, so an answer without data reaches
        // the caller as an empty list rather than null.
        if (envelope == null || envelope.getPayload() == null) {
            return new ArrayList<>();
        }
        return envelope.getPayload();
    }
}
