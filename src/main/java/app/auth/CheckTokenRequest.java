/*
 * Posts a token code to TokensApi/CheckToken as a JSON body and turns the boolean reply into an
 * AcodeResponse. The body is built statically before the base constructor runs, so it reads the
 * active session at construction time.
 */
package app.auth;

import android.content.Context;

import by.st.priormobile.PriorMobileApp;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CheckTokenRequest extends BaseRequest<AcodeResponse> {
    public String token;

    public CheckTokenRequest(Context context, String token, TokenInfo info) {
        super(context, buildRequest(token, info));
        this.token = token;
    }

    /**
     * Login is added only when a session is active. A JSONException is only printed, so the
     * request is still sent with the keys put so far.
     */
    public static HttpRequest buildRequest(String token, TokenInfo info) {
        JSONObject body = newJsonBody();
        try {
            UserSession activeSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (activeSession != null) {
                body.put("login", activeSession.getLogin());
            }
            body.put("tokenType", info.getTokenType());
            body.put("tokenExtId", info.getTokenExtId());
            body.put("prePaymentCheckId", info.getPrePaymentCheckId());
            body.put("tokenCode", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postRequest("TokensApi/CheckToken", body.toString()).build();
    }

    @Override
    public AcodeResponse parseResponse(HttpResponse response) {
        // Gives null instead of an AcodeResponse when parseBoolean returns null.
        Boolean result = parseBoolean(response);
        if (result != null) {
            return new AcodeResponse(result, token);
        } else {
            return null;
        }
    }
}
