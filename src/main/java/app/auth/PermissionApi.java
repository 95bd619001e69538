/*
 * Fetches the bank's currency permission data: a yes or no flag telling whether checks apply, the
 * list of permission rules, and the permission code that governs payments to a service. The flag
 * and rule requests are queued on the app's bus registry. Their bodies carry the active session's
 * id, and a reply missing the expected value becomes an error rather than a null result. Several
 * other public methods only forward to these, some first wrapping a RequestCallback as a
 * ResultCallback.
 */
package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.network.beans.currency.PermissionBean;

/**
 * The bank's currency operation permissions: whether permission checks are on, and the permission rules
 * (per operation code, which currency pairs are granted and the message shown when not).
 */
public class PermissionApi {

    public static final String PATH_PERMISSION_FLAG = "Permissions/IsPermissionCheckEnabled";
    public static final String PATH_PERMISSIONS = "Permissions/GetPermissions";

    /** Asks whether operations must be checked against the permission rules. */
    public static void checkEnabled(Context context, final ResultCallback<Boolean> callback) {
        // The request is queued on the app's bus registry, with its parsing and both outcomes
        // defined inline on the BaseRequest.
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<Boolean>(context, BaseRequest.postRequest(PATH_PERMISSION_FLAG, sessionBody()).build()) {
                    @Override
                    public Boolean parseResponse(HttpResponse response) throws MBNetworkException {
                        Boolean enabled = parseBoolean(response);
                        // A reply without a readable boolean is turned into an UNKNOWN_ERROR, so
                        // the caller gets onError instead of onSuccess with a null flag.
                        if (enabled == null) {
                            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no permission flag");
                        }
                        return enabled;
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

    /** Same as {@link #checkEnabled}. */
    public static void checkPermissionsEnabled(Context context, ResultCallback<Boolean> callback) {
        checkEnabled(context, callback);
    }

    /** Same as {@link #checkEnabled}. */
    public static void checkAvailability(Context context, ResultCallback<Boolean> callback) {
        checkEnabled(context, callback);
    }

    /** Same as {@link #checkEnabled}. */
    /** Same as {@link #checkAvailability(Context, ResultCallback)}. */
    public static void checkFeatureAvailable(Context context, ResultCallback<Boolean> callback) {
        checkAvailability(context, callback);
    }

    /** Same as {@link #loadPermissions(Context, ResultCallback)}. */
    public static void getPermissions(Context context, ResultCallback<List<PermissionBean>> callback) {
        loadPermissions(context, callback);
    }

    /**
     * Wraps the RequestCallback and then runs checkEnabled.
     */
    public static void requestPermissionFlag(Context context, RequestCallback<Boolean> callback) {
        checkEnabled(context, toResultCallback(callback));
    }

    /** Loads the permission rules. */
    public static void loadPermissions(Context context, final ResultCallback<List<PermissionBean>> callback) {
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<List<PermissionBean>>(context, BaseRequest.postRequest(PATH_PERMISSIONS, sessionBody()).build()) {
                    @Override
                    public List<PermissionBean> parseResponse(HttpResponse response) throws MBNetworkException {
                        BaseResponse<List<PermissionBean>> envelope = parseJsonResponse(response,
                                new TypeToken<BaseResponse<List<PermissionBean>>>() {}.getType());
                        // A missing envelope and an envelope with no payload both end in onError.
                        // An empty rule list is not null, so it still arrives as success.
                        if (envelope == null || envelope.getPayload() == null) {
                            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no permissions");
                        }
                        return envelope.getPayload();
                    }

                    @Override
                    public void onSuccess(List<PermissionBean> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onError(error);
                    }
                });
    }

    /** Same as {@link #loadPermissions}. */
    public static void requestPermissions(Context context, RequestCallback<List<PermissionBean>> callback) {
        loadPermissions(context, toResultCallback(callback));
    }

    /**
     * Wraps a RequestCallback as the ResultCallback that the request methods take, passing each
     * outcome on unchanged.
     */
    private static <T> ResultCallback<T> toResultCallback(final RequestCallback<T> callback) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        };
    }

    /**
     * Builds the JSON text sent with the flag and rule requests. With no active session the body
     * goes out without a sessionId. A JSON error while adding the id is only logged, so a body is
     * still returned.
     */
    private static String sessionBody() {
        JSONObject body = BaseRequest.newJsonBody();
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            try {
                body.put("sessionId", session.getSessionId());
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        }
        return body.toString();
    }

    public static final String PATH_PAYMENT_KEY = "Permissions/GetPaymentPermissionCode";

    /**
     * Asks which permission code governs payments to the service; the permissions list is then
     * searched for that code.
     */
    public static void requestPaymentKey(Context context, String serviceId, ResultCallback<ResultValue<String>> callback) {
        // Unlike the flag and rule requests, this one is built with ApiCalls and posted through
        // its post call rather than queued on the bus registry.
        org.json.JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "serviceId", serviceId);
        ApiCalls.post(context, PATH_PAYMENT_KEY, body,
                new TypeToken<BaseResponse<ResultValue<String>>>() {}.getType(), callback);
    }

    /** Same as {@link #requestPaymentKey}, for a payment kind's id. */
    public static void loadPermissionCode(Context context, int kindId, ResultCallback<ResultValue<String>> callback) {
        // The kind's id goes in the serviceId field as its decimal text, for example kind 42 is
        // sent as "42".
        requestPaymentKey(context, String.valueOf(kindId), callback);
    }
}
