package app.auth;

import android.content.Context;

import by.st.priormobile.PriorMobileApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the color the user chose for a product (a card or a contract). The answer's result tells whether the bank took the change; the caller hears it in
 * {@link #onSuccess} or the failure in {@link #onError}.
 */
public abstract class UpdateColorRequest extends BaseRequest<Boolean> {

    public static final String PATH = "Products/SetColor";

    public UpdateColorRequest(Context context, String productId, String color) {
        super(context, postRequest(PATH, buildBody(productId, color).toString()).build());
    }

    private static JSONObject buildBody(String productId, String color) {
        JSONObject body = newJsonBody();
        try {
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (session != null) {
                body.put("sessionId", session.getSessionId());
            }
            body.put("productId", productId);
            body.put("color", color);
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
