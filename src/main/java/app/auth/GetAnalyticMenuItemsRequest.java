/*
 * Abstract request for the analytic menu items of a client registration number: the constructor
 * builds a body with clientRegNum for CrmRequests/GetAnalyticMenuItems, and parseResponse unwraps
 * the list from the response envelope. Subclasses supply how results and errors are handled.
 */
package app.auth;

import android.content.Context;

import by.st.priormobile.beans.crm.materials.analytical.CrmAnalyticMenuItemsBean;

import java.util.ArrayList;

import by.st.mbank_utils.exceptions.MBNetworkException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Get crm analytics menu items
 */

public abstract class GetAnalyticMenuItemsRequest extends BaseRequest<ArrayList<CrmAnalyticMenuItemsBean>> {

    public GetAnalyticMenuItemsRequest(Context context, String clientRegNum) {
        super(context, buildRequest(clientRegNum));
    }

    public static HttpRequest buildRequest(String clientRegNum) {
        final JSONObject requestBody = createRequestBody();
        // A JSONException only prints a stack trace; the request is still built, without
        // clientRegNum.
        try {
            requestBody.put("clientRegNum", clientRegNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newRequestBuilder("CrmRequests/GetAnalyticMenuItems", requestBody.toString()).build();
    }

    @Override
    public ArrayList<CrmAnalyticMenuItemsBean> parseResponse(HttpResponse response) throws MBNetworkException {
        TypeToken<BaseResponse<ArrayList<CrmAnalyticMenuItemsBean>>> de = new TypeToken<BaseResponse<ArrayList<CrmAnalyticMenuItemsBean>>>() {};
        final BaseResponse<ArrayList<CrmAnalyticMenuItemsBean>> baseResp = parseBody(response, de.getType());
        // A body that parses to nothing yields null rather than an error, so result handlers must
        // accept a null list.
        if (baseResp != null) {
            return baseResp.getPayload();
        }
        return null;
    }
}
