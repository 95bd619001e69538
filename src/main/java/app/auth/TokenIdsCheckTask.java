/*
 * Sends a list of payment ids in one POST to Payments/DeleteSavedPayments and returns the server's
 * single yes/no answer for the whole batch.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Deletes several of the user's saved (fast) payments at once; the answer tells whether they were deleted.
 */
public abstract class TokenIdsCheckTask extends BaseRequest<Boolean> {

    public static final String PATH = "Payments/DeleteSavedPayments";

    public TokenIdsCheckTask(Context context, List<Integer> paymentIds) {
        super(context, BaseRequest.postRequest(PATH, buildBody(paymentIds).toString()).build());
    }

    static JSONObject buildBody(List<Integer> paymentIds) {
        JSONObject body = ApiCalls.sessionBody();
        // The list becomes a JSON array in its own order, so [3, 7] is sent as "ids":[3,7] and an
        // empty list as "ids":[].
        ApiCalls.put(body, "ids", new JSONArray(paymentIds));
        return body;
    }

    @Override
    public Boolean parseResponse(HttpResponse response) throws MBNetworkException {
        Boolean result = parseBoolean(response);
        // A missing result is raised as UNKNOWN_ERROR, so the caller never takes a missing answer
        // as "not deleted".
        if (result == null) {
            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no result");
        }
        return result;
    }
}
