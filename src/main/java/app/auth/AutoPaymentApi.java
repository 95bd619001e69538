/*
 * Posts two autopayment requests through ApiCalls. Each body starts from the session body, and the
 * answer is parsed as a BaseResponse whose payload goes to the callback. Creation flattens the
 * bean's Gson JSON into that body one field at a time.
 */
package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import by.st.priormobile.network.beans.autopayment.AutoPaymentCreateBean;

/**
 * Requests of one autopayment: its details, and the creation of a new one.
 */
public class AutoPaymentApi {

    public static final String PATH_INFO = "AutoPayments/GetAutoPaymentInfo";
    public static final String PATH_CREATE = "AutoPayments/CreateAutoPayment";

    public static void getAutoPaymentInfo(Context context, int autoPaymentId, ResultCallback<AutoPaymentDetails> callback) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "id", autoPaymentId);
        ApiCalls.post(context, PATH_INFO, body, new TypeToken<BaseResponse<AutoPaymentDetails>>() {}.getType(), callback);
    }

    /** Creates the autopayment the bean describes; the result is the new autopayment's id. */
    public static void createAutoPayment(Context context, AutoPaymentCreateBean bean, ResultCallback<Integer> callback) {
        JSONObject body = ApiCalls.sessionBody();
        try {
            // The bean's fields become top-level keys next to the session's keys instead of a
            // nested object.
            JSONObject fields = new JSONObject(ApiFactory.getGson().toJson(bean));
            for (java.util.Iterator<String> names = fields.keys(); names.hasNext(); ) {
                String name = names.next();
                ApiCalls.put(body, name, fields.get(name));
            }
        } catch (JSONException e) {
            // The error is only logged, and the request is still posted with the fields that were
            // copied before the failure.
            ErrorLogger.log(e);
        }
        ApiCalls.post(context, PATH_CREATE, body, new TypeToken<BaseResponse<Integer>>() {}.getType(), callback);
    }
}
