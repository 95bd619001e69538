package app.auth;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.beans.crm.materials.analytical.CrmAnalyticMenuItemsBean;
import by.st.priormobile.beans.crm.materials.analytical.CrmAnalyticalMaterialsBean;
import by.st.priormobile.beans.crm.materials.document.CrmDigitalDocsBean;
import by.st.priormobile.network.beans.products.showcase.SpecialOfferBean;

import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Downloads content for a screen of the signed-in user.
 */
public class FormDownloader {

    /** A file of a special offer (its picture), sent inline. */
    public static final String PATH_SPECIAL_OFFER_FILE = "CrmRequests/GetSpecialOfferFile";

    /**
     * Downloads a file of the client's special offers, e.g. an offer's picture.
     */
    public static void downloadFile(Context context, String clientRegNum, String fileId, final ResultCallback<EncodedFile> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        try {
            body.put("clientRegNum", clientRegNum);
            body.put("fileId", fileId);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<EncodedFile>(context, BaseRequest.postRequest(PATH_SPECIAL_OFFER_FILE, body.toString()).build()) {
                    @Override
                    public EncodedFile parseResponse(HttpResponse response) throws MBNetworkException {
                        BaseResponse<EncodedFile> envelope = parseJsonResponse(response, new TypeToken<BaseResponse<EncodedFile>>() {}.getType());
                        if (envelope == null || envelope.getPayload() == null) {
                            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no file");
                        }
                        return envelope.getPayload();
                    }

                    @Override
                    public void onSuccess(EncodedFile result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onError(error);
                    }
                });
    }

    /** Same as {@link #downloadFile}, for a picture. */
    public static void downloadImage(Context context, String clientRegNum, String fileId, ResultCallback<EncodedFile> callback) {
        downloadFile(context, clientRegNum, fileId, callback);
    }

    /**
     * Loads the client's special offers for the screen in the container. The offers are kept on the
     * session in any case; the callback hears of them only while the container shows a screen with its
     * views set up, since a screen that is built later takes them from the session.
     */
    public void load(Context context, final FragmentManager fragmentManager, final int containerId, String clientRegNum,
                     final ResultCallback<SpecialOfferBean> callback) {
        CardLoader.loadSpecialOffer(context, clientRegNum, new ResultCallback<SpecialOfferBean>() {
            @Override
            public void onSuccess(SpecialOfferBean result) {
                UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
                if (session == null) {
                    return;
                }
                if (result != null && !result.getOffers().isEmpty()) {
                    session.setSpecialOffer(result);
                }
                if (isScreenReady(fragmentManager, containerId)) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(MBNetworkException exception) {
                if (isScreenReady(fragmentManager, containerId)) {
                    callback.onError(exception);
                }
            }
        });
    }

    private static boolean isScreenReady(FragmentManager fragmentManager, int containerId) {
        Fragment fragment = fragmentManager.isDestroyed() ? null : fragmentManager.findFragmentById(containerId);
        return fragment != null && fragment.isAdded() && fragment.getView() != null;
    }

    /** A document of a CRM form (e.g. a signed application), sent inline in Base64. */
    public static final String PATH_DOCUMENT = "CrmRequests/GetDocument";

    /**
     * Downloads the CRM form's document.
     */
    public static void download(Context context, int userId, String documentId, ResultCallback<EncodedFile> callback) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "userId", userId);
        ApiCalls.put(body, "documentId", documentId);
        ApiCalls.post(context, PATH_DOCUMENT, body, new TypeToken<BaseResponse<EncodedFile>>() {}.getType(), callback);
    }

    /** The nodes of the analytical materials menu. */
    public static final String PATH_ANALYTIC_MENU_ITEMS = "CrmRequests/GetAnalyticMenuItems";
    /** One page of a node's analytical materials. */
    public static final String PATH_ANALYTICAL_MATERIALS = "CrmRequests/GetAnalyticalMaterials";
    /** A file of analytical materials, sent inline in Base64. */
    public static final String PATH_ANALYTICAL_MATERIAL_FILE = "CrmRequests/GetAnalyticalMaterialFile";
    /** One page of the client's digital documents in a period. */
    public static final String PATH_DIGITAL_DOCS = "CrmRequests/GetDigitalDocs";
    /** A digital document's file, sent inline in Base64. */
    public static final String PATH_DIGITAL_DOC_FILE = "CrmRequests/GetDigitalDocFile";

    public static final String PATH_CURRENT_MESSAGES = "CrmRequests/GetCurrentMessages";

    public static final String PATH_ARCHIVED_MESSAGES = "CrmRequests/GetArchivedMessages";

    public static final String PATH_MESSAGE = "CrmRequests/GetMessage";

    /** Loads the CRM messages of the client's open requests. */
    public static void loadCurrentMessages(Context context, String sessionId, RequestCallback<CrmMessagesResponse> callback) {
        loadMessages(context, PATH_CURRENT_MESSAGES, sessionId, callback);
    }

    /** Loads the CRM messages of the client's closed requests. */
    public static void loadArchivedMessages(Context context, String sessionId, RequestCallback<CrmMessagesResponse> callback) {
        loadMessages(context, PATH_ARCHIVED_MESSAGES, sessionId, callback);
    }

    private static void loadMessages(Context context, String path, String sessionId, RequestCallback<CrmMessagesResponse> callback) {
        ApiCalls.post(context, path, sessionBody(sessionId), new TypeToken<BaseResponse<CrmMessagesResponse>>() {}.getType(),
                new ResultCallback<CrmMessagesResponse>() {
                    @Override
                    public void onSuccess(CrmMessagesResponse result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException exception) {
                        callback.onError(exception);
                    }
                });
    }

    /** Loads the full text of one CRM message. */
    public static void loadCrmMessage(Context context, String sessionId, String messageId, ResultCallback<CrmMessageDetail> callback) {
        JSONObject body = sessionBody(sessionId);
        ApiCalls.put(body, "messageId", messageId);
        ApiCalls.post(context, PATH_MESSAGE, body, new TypeToken<BaseResponse<CrmMessageDetail>>() {}.getType(), callback);
    }

    private static JSONObject sessionBody(String sessionId) {
        JSONObject body = BaseRequest.newJsonBody();
        ApiCalls.put(body, "sessionId", sessionId);
        return body;
    }

    /** Loads the nodes of the analytical materials menu. */
    public static void loadAnalyticMenuItems(Context context, String sessionId, ResultCallback<ArrayList<CrmAnalyticMenuItemsBean>> callback) {
        ApiCalls.post(context, PATH_ANALYTIC_MENU_ITEMS, sessionBody(sessionId),
                new TypeToken<BaseResponse<ArrayList<CrmAnalyticMenuItemsBean>>>() {}.getType(), callback);
    }

    /** Loads the page (from 1) of the node's analytical materials, count to a page. */
    public static void loadAnalyticalMaterials(Context context, String sessionId, String nodeId, int page, int count,
                                               ResultCallback<CrmAnalyticalMaterialsBean> callback) {
        JSONObject body = sessionBody(sessionId);
        ApiCalls.put(body, "nodeId", nodeId);
        ApiCalls.put(body, "page", page);
        ApiCalls.put(body, "count", count);
        ApiCalls.post(context, PATH_ANALYTICAL_MATERIALS, body,
                new TypeToken<BaseResponse<CrmAnalyticalMaterialsBean>>() {}.getType(), callback);
    }

    /** Downloads a file of analytical materials. */
    public static void downloadAnalyticalMaterial(Context context, String sessionId, String binaryId, ResultCallback<EncodedFile> callback) {
        JSONObject body = sessionBody(sessionId);
        ApiCalls.put(body, "binaryId", binaryId);
        ApiCalls.post(context, PATH_ANALYTICAL_MATERIAL_FILE, body, new TypeToken<BaseResponse<EncodedFile>>() {}.getType(), callback);
    }

    /** Loads the page (from 1) of the client's digital documents dated from..to, count to a page. */
    public static void loadDigitalDocs(Context context, String sessionId, String from, String to, int page, int count,
                                       ResultCallback<CrmDigitalDocsBean> callback) {
        JSONObject body = sessionBody(sessionId);
        ApiCalls.put(body, "from", from);
        ApiCalls.put(body, "to", to);
        ApiCalls.put(body, "page", page);
        ApiCalls.put(body, "count", count);
        ApiCalls.post(context, PATH_DIGITAL_DOCS, body, new TypeToken<BaseResponse<CrmDigitalDocsBean>>() {}.getType(), callback);
    }

    /** Downloads a digital document's file. */
    public static void loadDigitalDocFile(Context context, String sessionId, String binaryId, ResultCallback<EncodedFile> callback) {
        JSONObject body = sessionBody(sessionId);
        ApiCalls.put(body, "binaryId", binaryId);
        ApiCalls.post(context, PATH_DIGITAL_DOC_FILE, body, new TypeToken<BaseResponse<EncodedFile>>() {}.getType(), callback);
    }
}
