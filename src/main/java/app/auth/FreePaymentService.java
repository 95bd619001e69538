/*
 * Sends the free-payment requests as static calls that keep no state, so they may run in any
 * order. Each method builds a JSON body from ApiCalls.sessionBody, adds the payment id (and the
 * new name when renaming), and posts it to one of the path constants through ApiCalls. The list
 * and single loads pass a Gson TypeToken of the BaseResponse envelope so the payload parses into
 * beans. Rename and delete go through postBoolean and report a Boolean. Results and failures reach
 * the caller's callback.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.beans.payment.free.BankCodeBean;
import by.st.priormobile.beans.payment.free.FreePaymentBean;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

/**
 * Requests of payments by bank details (free payments): the user's saved ones, one of them, their
 * renaming and deleting, and the list of bank codes.
 */
public class FreePaymentService {

    public static final String PATH_LIST = "FreePayments/GetFreePayments";
    /**
     * FreePaymentLoader posts to this path too, so both ways of loading one payment hit the same
     * endpoint and a change here affects both.
     */
    public static final String PATH_ONE = "FreePayments/GetFreePayment";
    public static final String PATH_RENAME = "FreePayments/RenameFreePayment";
    public static final String PATH_DELETE = "FreePayments/DeleteFreePayment";
    public static final String PATH_BANK_CODES = "FreePayments/GetBankCodes";

    /**
     * Wraps the caller's CardListCallback in a ResultCallback, because ApiCalls.post takes the
     * latter; the list and the exception are forwarded unchanged.
     */
    public static void getFreePayments(Context context, final CardListCallback<FreePaymentBean> callback) {
        ApiCalls.post(context, PATH_LIST, ApiCalls.sessionBody(),
                new TypeToken<BaseResponse<List<FreePaymentBean>>>() {}.getType(),
                new ResultCallback<List<FreePaymentBean>>() {
                    @Override
                    public void onSuccess(List<FreePaymentBean> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException exception) {
                        callback.onError(exception);
                    }
                });
    }

    public static void loadFreePayment(Context context, int paymentId, ResultCallback<FreePaymentBean> callback) {
        JSONObject body = ApiCalls.sessionBody();
        // The key "id" matches the body FreePaymentLoader builds for the same request, so the two
        // must change together.
        ApiCalls.put(body, "id", paymentId);
        ApiCalls.post(context, PATH_ONE, body, new TypeToken<BaseResponse<FreePaymentBean>>() {}.getType(), callback);
    }

    public static void renamePayment(Context context, int paymentId, String name, ResultCallback<Boolean> callback) {
        JSONObject body = ApiCalls.sessionBody();
        // Rename and delete identify the payment with the same "id" key as the loads.
        ApiCalls.put(body, "id", paymentId);
        ApiCalls.put(body, "name", name);
        // postBoolean takes no TypeToken, unlike post, so the answer reaches the callback as a
        // Boolean.
        ApiCalls.postBoolean(context, PATH_RENAME, body, callback);
    }

    public static void deletePayment(Context context, int paymentId, ResultCallback<Boolean> callback) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "id", paymentId);
        ApiCalls.postBoolean(context, PATH_DELETE, body, callback);
    }

    public static void requestBankCodes(Context context, ResultCallback<List<BankCodeBean>> callback) {
        ApiCalls.post(context, PATH_BANK_CODES, ApiCalls.sessionBody(),
                new TypeToken<BaseResponse<List<BankCodeBean>>>() {}.getType(), callback);
    }
}
