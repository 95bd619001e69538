/*
 * Sends one payment id as a POST to Payments/DeleteSavedPayment and returns the server's yes/no
 * answer as the task result.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Deletes one of the user's saved (fast) payments; the answer tells whether it was deleted.
 */
public abstract class TokenCheckTask extends BaseRequest<Boolean> {

    public static final String PATH = "Payments/DeleteSavedPayment";

    public TokenCheckTask(Context context, String paymentId) {
        // A constructor cannot run statements before super, so a static helper builds the body
        // inline; the finished request goes to the base class.
        super(context, BaseRequest.postRequest(PATH, buildBody(paymentId).toString()).build());
    }

    static JSONObject buildBody(String paymentId) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "id", paymentId);
        return body;
    }

    @Override
    public Boolean parseResponse(HttpResponse response) throws MBNetworkException {
        Boolean result = parseBoolean(response);
        // A missing result is raised as UNKNOWN_ERROR instead of being read as false, so it
        // reaches the error path and not the success path.
        if (result == null) {
            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no result");
        }
        return result;
    }
}
