package app.auth;

import android.content.Context;

import by.st.priormobile.PriorMobileApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes the card the user's main card. The answer's result tells whether the bank took the change; the caller hears it in
 * {@link #onSuccess} or the failure in {@link #onError}.
 */
public abstract class UpdateSwitcherRequest extends BaseRequest<Boolean> {

    public static final String PATH = "Cards/SetMainCard";

    public UpdateSwitcherRequest(Context context, String productId) {
        super(context, postRequest(PATH, buildBody(productId).toString()).build());
    }

    private static JSONObject buildBody(String productId) {
        JSONObject body = newJsonBody();
        try {
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (session != null) {
                body.put("sessionId", session.getSessionId());
            }
            body.put("productId", productId);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        return body;
    }

    @Override
    public Boolean parseResponse(HttpResponse response) {
        Boolean result = parseBoolean(response);
        return result != null && result;
    }
}
