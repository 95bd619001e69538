package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.beans.crm.CrmInitializationField;
import by.st.priormobile.beans.crm.forms.items.CrmMenuBean;
import by.st.priormobile.beans.crm.loyalty_program.CrmLoyaltyProgramsBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests of the bank's CRM (applications, loyalty programs) for the signed-in user.
 */
public class CrmNetworkRequests {

    /** The loyalty programs of the client with the actions they offer. */
    public static final String PATH_LOYALTY_PROGRAMS = "CrmRequests/GetLoyaltyPrograms";

    /** The client's menu of CRM application forms (cards, credits ...): ids and names. */
    public static final String PATH_FORMS_MENU = "CrmRequests/GetFormsMenuItems";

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

    /**
     * Loads the client's menu of CRM application forms; the callback hears the menu entries or the error.
     *
     * @param clientRegNum the client's registration number as the requests carry it
     */
    public static void loadClientMenu(Context context, String clientRegNum, final CardListCallback<CrmMenuBean> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        try {
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (session != null) {
                body.put("sessionId", session.getSessionId());
            }
            body.put("clientRegNum", clientRegNum);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<List<CrmMenuBean>>(context, BaseRequest.postRequest(PATH_FORMS_MENU, body.toString()).build()) {
                    @Override
                    public List<CrmMenuBean> parseResponse(HttpResponse response) throws MBNetworkException {
                        BaseResponse<List<CrmMenuBean>> envelope = parseJsonResponse(response, new TypeToken<BaseResponse<List<CrmMenuBean>>>() {}.getType());
                        if (envelope == null || envelope.getPayload() == null) {
                            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no forms menu");
                        }
                        return envelope.getPayload();
                    }

                    @Override
                    public void onSuccess(List<CrmMenuBean> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onError(error);
                    }
                });
    }

    /** Same as {@link #loadClientMenu} for the signed-in client, whose session has the id given. */
    public static void getCrmMenu(Context context, String sessionId, CardListCallback<CrmMenuBean> callback) {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        loadClientMenu(context, session == null ? null : String.valueOf(session.getClientRegNum()), callback);
    }

    /** Same as {@link #loadClientMenu}; the client is named by its CRM id (its registration number). */
    public static void loadCrmMenu(Context context, String crmId, CardListCallback<CrmMenuBean> callback) {
        loadClientMenu(context, crmId, callback);
    }

    /** The forms of one CRM menu (drafts, proposals ...) with the actions offered on them. */
    public static final String PATH_FORM_ITEMS = "CrmRequests/GetFormItems";

    /** The first page of the form of a loyalty program action. */
    public static final String PATH_ACTION_FORM = "CrmRequests/GetActionForm";

    /** The first page of a form opened by its code: a new form, an existing one by number, or one filled in advance. */
    public static final String PATH_FORM = "CrmRequests/GetForm";

    /** The next page of an open form for the values of its fields. */
    public static final String PATH_FORM_PAGE = "CrmRequests/GetFormPage";

    /** The table of results of a search field of an open form. */
    public static final String PATH_FORM_GRID = "CrmRequests/GetFormGrid";

    /** A form filled in advance from the client's products (e.g. adding money to a deposit). */
    public static final String PATH_PREFILLED_FORM = "CrmRequests/GetPrefilledForm";

    /**
     * Loads the forms of the menu.
     */
    public static void getFormItems(Context context, String sessionId, int menuId, ResultCallback<FormItemsResponse> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        ApiCalls.put(body, "sessionId", sessionId);
        ApiCalls.put(body, "menuId", menuId);
        ApiCalls.post(context, PATH_FORM_ITEMS, body, new TypeToken<BaseResponse<FormItemsResponse>>() {}.getType(), callback);
    }

    /**
     * Opens the form of a loyalty program action.
     */
    public static void getActionForm(Context context, String sessionId, String formsPublishId, int actionType, int programId,
                                     ResultCallback<CrmFormData> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        ApiCalls.put(body, "sessionId", sessionId);
        ApiCalls.put(body, "formsPublishId", formsPublishId);
        ApiCalls.put(body, "actionType", actionType);
        ApiCalls.put(body, "programId", programId);
        postForm(context, PATH_ACTION_FORM, body, callback);
    }

    /**
     * Opens the form with the action (1 a new form) for the proposal (empty for none).
     */
    public static void fetchRemoteForm(Context context, String sessionId, String formCode, int method, String proposalId,
                                       ResultCallback<CrmFormData> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        ApiCalls.put(body, "sessionId", sessionId);
        ApiCalls.put(body, "formCode", formCode);
        ApiCalls.put(body, "method", method);
        ApiCalls.put(body, "proposalId", proposalId);
        postForm(context, PATH_FORM, body, callback);
    }

    /**
     * Opens the existing form with the number (card id of the forms list).
     */
    public static void fetchRemoteByString(Context context, String sessionId, String formCode, String formNumber,
                                           ResultCallback<CrmFormData> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        ApiCalls.put(body, "sessionId", sessionId);
        ApiCalls.put(body, "formCode", formCode);
        ApiCalls.put(body, "formNumber", formNumber);
        postForm(context, PATH_FORM, body, callback);
    }

    /**
     * Opens the form filled in advance with the fields.
     */
    public static void fetchRemoteWithFields(Context context, String sessionId, String formCode, List<CrmInitializationField> fields,
                                             ResultCallback<CrmFormData> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        ApiCalls.put(body, "sessionId", sessionId);
        ApiCalls.put(body, "formCode", formCode);
        ApiCalls.put(body, "fields", fieldsJson(fields));
        postForm(context, PATH_FORM, body, callback);
    }

    /**
     * Opens the form the bank fills in advance for the client from the fields (e.g. the deposit's
     * account and contract numbers).
     */
    public static void loadForm(Context context, int clientId, List<CrmInitializationField> fields,
                                ResultCallback<CrmFormData> callback) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "clientId", clientId);
        ApiCalls.put(body, "fields", fieldsJson(fields));
        postForm(context, PATH_PREFILLED_FORM, body, callback);
    }

    /**
     * Sends the values of the open form for the page of the request's type.
     *
     * @param key    key of the field the page is asked for (null for the whole form)
     * @param locale language of the answer's texts
     */
    public static void fetchPageRequest(Context context, String sessionId, CrmFormRequest request, String key, String locale,
                                        ResultCallback<CrmFormData> callback) {
        JSONObject body = requestBody(sessionId, request);
        if (key != null) {
            ApiCalls.put(body, "key", key);
        }
        ApiCalls.put(body, "locale", locale);
        postForm(context, PATH_FORM_PAGE, body, callback);
    }

    /**
     * Sends the values of the open form for the table of its search field.
     */
    public static void fetchGrid(Context context, String sessionId, CrmFormRequest request, ResultCallback<CrmFormData> callback) {
        postForm(context, PATH_FORM_GRID, requestBody(sessionId, request), callback);
    }

    private static JSONObject requestBody(String sessionId, CrmFormRequest request) {
        JSONObject body = BaseRequest.newJsonBody();
        ApiCalls.put(body, "sessionId", sessionId);
        ApiCalls.put(body, "formCode", request.formCode);
        ApiCalls.put(body, "formId", request.formId);
        ApiCalls.put(body, "formType", request.formType);
        JSONArray fields = new JSONArray();
        for (CrmFormRequest.Field field : request.fields) {
            JSONObject item = new JSONObject();
            ApiCalls.put(item, "code", field.code);
            ApiCalls.put(item, "value", field.value == null ? JSONObject.NULL : field.value);
            fields.put(item);
        }
        ApiCalls.put(body, "fields", fields);
        return body;
    }

    private static JSONArray fieldsJson(List<CrmInitializationField> fields) {
        JSONArray array = new JSONArray();
        if (fields != null) {
            for (CrmInitializationField field : fields) {
                JSONObject item = new JSONObject();
                ApiCalls.put(item, "code", field.getCode());
                ApiCalls.put(item, "value", field.getValue() == null ? JSONObject.NULL : field.getValue());
                array.put(item);
            }
        }
        return array;
    }

    private static void postForm(Context context, String path, JSONObject body, ResultCallback<CrmFormData> callback) {
        ApiCalls.post(context, path, body, new TypeToken<BaseResponse<CrmFormData>>() {}.getType(), callback);
    }
}
