/*
 * Sends a payment id and its new name as a POST to Payments/RenameSavedPayment and returns the
 * server's yes/no answer as the task result.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Renames one of the user's saved (fast) payments; the answer tells whether it was renamed.
 */
public abstract class TokenPairCheckTask extends BaseRequest<Boolean> {

    public static final String PATH = "Payments/RenameSavedPayment";

    public TokenPairCheckTask(Context context, String paymentId, String name) {
        super(context, BaseRequest.postRequest(PATH, buildBody(paymentId, name).toString()).build());
    }

    static JSONObject buildBody(String paymentId, String name) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "id", paymentId);
        // The name is sent exactly as given; this method neither trims nor checks it.
        ApiCalls.put(body, "name", name);
        return body;
    }

    @Override
    public Boolean parseResponse(HttpResponse response) throws MBNetworkException {
        Boolean result = parseBoolean(response);
        // A missing result is raised as UNKNOWN_ERROR instead of being read as false, so a missing
        // answer follows the error path, not the "not renamed" path.
        if (result == null) {
            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no result");
        }
        return result;
    }
}
