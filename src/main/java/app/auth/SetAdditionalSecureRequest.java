/*
 * Abstract request that sends the additional flag to AdminLocal/SetAdditionalSecure and reads the
 * Boolean payload from the response envelope; subclasses supply result and error handling.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request to AdminLocal/SetAdditionalSecure
 */

public abstract class SetAdditionalSecureRequest extends BaseRequest<Boolean> {

    public SetAdditionalSecureRequest(Context context, boolean additionalSecure) {
        super(context, buildRequest(additionalSecure));
    }

    public static HttpRequest buildRequest(boolean additionalSecure) {
        final JSONObject requestBody = createRequestBody();
        // If putting the flag fails it is only logged, and the request is still built, without
        // additional.
        try {
            requestBody.put("additional", additionalSecure);
        } catch (JSONException je) {
            ErrorLogger.log(je);
        }
        return newRequestBuilder("AdminLocal/SetAdditionalSecure", requestBody.toString()).build();
    }

    @Override
    public Boolean parseResponse(HttpResponse response) throws MBNetworkException {
        TypeToken<BaseResponse<Boolean>> de = new TypeToken<BaseResponse<Boolean>>() {};
        final BaseResponse<Boolean> baseResp = parseBody(response, de.getType());
        // A null envelope gives null, not false, so callers must treat null apart from false.
        if (baseResp != null) {
            return baseResp.getPayload();
        }
        return null;
    }

}
