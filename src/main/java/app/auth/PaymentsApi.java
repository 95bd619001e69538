package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Requests of the autopayment list: a page of the client's autopayments and a status change
 * (1 active, 2 paused, 3 stopped, 4 deleted).
 */
public class PaymentsApi {

    public static final String PATH_LIST = "AutoPayments/GetAutoPayments";
    public static final String PATH_CHANGE_STATUS = "AutoPayments/ChangeStatus";

    /**
     * What page to load: the page number (from 1), and the card and status to narrow the list to,
     * 0 for any.
     */
    public static class PaymentsRequest {
        public final int page;
        public final int cardId;
        public final int status;

        public PaymentsRequest(int page, int cardId, int status) {
            this.page = page;
            this.cardId = cardId;
            this.status = status;
        }
    }

    public static void loadPayments(Context context, PaymentsRequest request, ResultCallback<PaymentsPage> callback) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "page", request.page);
        ApiCalls.put(body, "cardId", request.cardId);
        ApiCalls.put(body, "status", request.status);
        ApiCalls.post(context, PATH_LIST, body, new TypeToken<BaseResponse<PaymentsPage>>() {}.getType(), callback);
    }

    /**
     * Sets the autopayment's status; when the server agrees, a {@link StatusChangedEvent} is posted
     * on the app's event bus before the callback runs.
     */
    public static void changeStatus(Context context, final int status, final int paymentId, final ResultCallback<Boolean> callback) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "id", paymentId);
        ApiCalls.put(body, "status", status);
        ApiCalls.postBoolean(context, PATH_CHANGE_STATUS, body, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    PriorMobileApp.getAppFromCompanion().getDependencies().post(new StatusChangedEvent(paymentId, status));
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        });
    }
}
