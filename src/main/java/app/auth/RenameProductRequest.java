package app.auth;

import android.content.Context;

import by.st.priormobile.PriorMobileApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the name the user gave a product (a card or a contract). The answer's result tells whether the bank took the change; the caller hears it in
 * {@link #onSuccess} or the failure in {@link #onError}.
 */
public abstract class RenameProductRequest extends BaseRequest<Boolean> {

    public static final String PATH = "Products/Rename";

    public RenameProductRequest(Context context, String productId, String name) {
        super(context, postRequest(PATH, buildBody(productId, name).toString()).build());
    }

    private static JSONObject buildBody(String productId, String name) {
        JSONObject body = newJsonBody();
        try {
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (session != null) {
                body.put("sessionId", session.getSessionId());
            }
            body.put("productId", productId);
            body.put("name", name);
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
