/*
 * Posts the culture and linked account to Payments/GetServiceList and returns the answer's payload
 * as the list of payable services.
 */
package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import by.st.mbank_utils.exceptions.MBNetworkException;

import by.st.priormobile.beans.payment.BSServiceList;

/**
 * Services that can be paid from the linked account.
 */
public abstract class ServiceListRequest extends NetworkRequest<BSServiceList> {

    public static final String PATH = "Payments/GetServiceList";

    public ServiceListRequest(Context context, String culture, String linkedAccount) {
        super(context, post(PATH, "culture", culture, "linkedAccount", linkedAccount));
    }

    @Override
    public BSServiceList parseResponse(HttpResponse response) throws MBNetworkException {
        // parsePayload unwraps the BaseResponse envelope; the anonymous TypeToken keeps its
        // generic type for Gson.
        return parsePayload(response, new TypeToken<BaseResponse<BSServiceList>>() {}.getType());
    }
}
