package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.beans.crm.loyalty_program.CrmLoyaltyProgramsBean;

import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests of the bank's CRM (applications, loyalty programs) for the signed-in user.
 */
public class CrmNetworkRequests {

    /** The loyalty programs of the client with the actions they offer. */
    public static final String PATH_LOYALTY_PROGRAMS = "CrmRequests/GetLoyaltyPrograms";

    /**
     * Loads the client's loyalty programs; the callback hears the programs or the error.
     */
    public static void getLoyaltyPrograms(Context context, String sessionId, final ResultCallback<CrmLoyaltyProgramsBean> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        try {
            body.put("sessionId", sessionId);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<CrmLoyaltyProgramsBean>(context, BaseRequest.postRequest(PATH_LOYALTY_PROGRAMS, body.toString()).build()) {
                    @Override
                    public CrmLoyaltyProgramsBean parseResponse(HttpResponse response) throws MBNetworkException {
                        BaseResponse<CrmLoyaltyProgramsBean> envelope = parseJsonResponse(response, new TypeToken<BaseResponse<CrmLoyaltyProgramsBean>>() {}.getType());
                        if (envelope == null || envelope.getPayload() == null) {
                            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no loyalty programs");
                        }
                        return envelope.getPayload();
                    }

                    @Override
                    public void onSuccess(CrmLoyaltyProgramsBean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onError(error);
                    }
                });
    }
}
