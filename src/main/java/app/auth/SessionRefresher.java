/*
 * Builds a JSON body from the stored user id, token and signature and posts it to
 * CrmRequests/RefreshSession through the app's bus registry. refresh only enqueues the request;
 * the callback hears its outcome from the request's onSuccess or onError.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;

import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Renews an expired CRM session with the user id and token kept in {@link AuthStore} and the
 * signature of {@link SecureStorage}; the callback hears the new session key.
 */
public final class SessionRefresher {

    public static final String PATH_REFRESH_SESSION = "CrmRequests/RefreshSession";

    private SessionRefresher() {
    }

    public static void refresh(Context context, final ResultCallback<String> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        // A failed put is only logged, and the request is still sent with whatever fields were set
        // before it.
        try {
            body.put("userId", AuthStore.getUserId(context));
            body.put("token", AuthStore.getToken(context));
            body.put("signature", PriorMobileApp.getAppFromCompanion().getSecureStorage().getSignature());
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<String>(context, BaseRequest.postRequest(PATH_REFRESH_SESSION, body.toString()).build()) {
                    @Override
                    public String parseResponse(HttpResponse response) throws MBNetworkException {
                        BaseResponse<String> envelope = parseJsonResponse(response, new TypeToken<BaseResponse<String>>() {}.getType());
                        // A missing envelope or payload throws UNKNOWN_ERROR instead of returning
                        // null.
                        if (envelope == null || envelope.getPayload() == null) {
                            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no session key");
                        }
                        return envelope.getPayload();
                    }

                    @Override
                    public void onSuccess(String key) {
                        // The key is only forwarded and nothing is stored here, so keeping the new
                        // session key is up to the caller.
                        callback.onSuccess(key);
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onError(error);
                    }
                });
    }
}
