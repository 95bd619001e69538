/*
 * Sends JSON POST requests through the app's request bus. Bodies usually start from sessionBody
 * and get fields through put. post decodes a result envelope of the given type and hands on its
 * payload. postBoolean hands on a parsed boolean. Both pass the outcome to a ResultCallback.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * Posts JSON bodies to the bank API on the app's request bus and hands the envelope's result to a
 * callback; shared by the payment and autopayment requests.
 */
final class ApiCalls {

    private ApiCalls() {
    }

    /** A request body carrying the active session's id. */
    static JSONObject sessionBody() {
        // Without an active session, the body simply has no sessionId key.
        JSONObject body = BaseRequest.newJsonBody();
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            put(body, "sessionId", session.getSessionId());
        }
        return body;
    }

    static void put(JSONObject body, String name, Object value) {
        try {
            // JSONObject.put rejects NaN or infinite numbers and a null name. Such a field is
            // logged and left out, and the request is still sent.
            body.put(name, value);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
    }

    /** Posts the body and hands the envelope's result (which must be present) to the callback. */
    static <T> void post(Context context, String path, JSONObject body, final Type envelopeType,
                         final ResultCallback<T> callback) {
        // Enqueueing only schedules the request, so the callback runs later, after this method has
        // returned.
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<T>(context, BaseRequest.postRequest(path, body.toString()).build()) {
                    @Override
                    public T parseResponse(HttpResponse response) throws MBNetworkException {
                        // envelopeType must be the full envelope type, for example
                        // BaseResponse<Payment>, not the payload type alone.
                        BaseResponse<T> envelope = parseJsonResponse(response, envelopeType);
                        if (envelope == null || envelope.getPayload() == null) {
                            // A missing envelope or payload is raised as an MBNetworkException
                            // with UNKNOWN_ERROR instead of being handed on as null.
                            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no result");
                        }
                        return envelope.getPayload();
                    }

                    @Override
                    public void onSuccess(T result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onError(error);
                    }
                });
    }

    /** Posts the body; the envelope's boolean result goes to the callback. */
    static void postBoolean(Context context, String path, JSONObject body, final ResultCallback<Boolean> callback) {
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<Boolean>(context, BaseRequest.postRequest(path, body.toString()).build()) {
                    @Override
                    public Boolean parseResponse(HttpResponse response) throws MBNetworkException {
                        Boolean result = parseBoolean(response);
                        if (result == null) {
                            // Only a missing value is treated as an error. A false result still
                            // goes to onSuccess.
                            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no result");
                        }
                        return result;
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onError(error);
                    }
                });
    }
}
