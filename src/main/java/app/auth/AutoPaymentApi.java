package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Request of one autopayment's details.
 */
public class AutoPaymentApi {

    public static final String PATH_INFO = "AutoPayments/GetAutoPaymentInfo";

    public static void getAutoPaymentInfo(Context context, int autoPaymentId, ResultCallback<AutoPaymentDetails> callback) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "id", autoPaymentId);
        ApiCalls.post(context, PATH_INFO, body, new TypeToken<BaseResponse<AutoPaymentDetails>>() {}.getType(), callback);
    }
}
