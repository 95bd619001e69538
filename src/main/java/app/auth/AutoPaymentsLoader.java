/*
 * Posts the session body with a payment kind to the autosave-payments path and parses the answer
 * as a list of AutoSavePaymentBean. On success the list goes first to LoadingIndicator under that
 * kind and then to the caller's callback. Errors go straight through.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

/**
 * Loads the saved payments an autopayment can be created from, of one kind (1 payments,
 * 2 transfers between the client's cards).
 */
public class AutoPaymentsLoader {

    public static final String PATH = "AutoPayments/GetAutoSavePayments";

    public static void loadAutoPayments(Context context, final int kind, final CardListCallback<AutoSavePaymentBean> callback) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "paymentKind", kind);
        ApiCalls.post(context, PATH, body, new TypeToken<BaseResponse<List<AutoSavePaymentBean>>>() {}.getType(),
                new ResultCallback<List<AutoSavePaymentBean>>() {
                    @Override
                    public void onSuccess(List<AutoSavePaymentBean> result) {
                        // Stored before the callback runs, so code the callback starts can already
                        // read the list for this kind.
                        LoadingIndicator.keepAutoSavePayments(kind, result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException exception) {
                        callback.onError(exception);
                    }
                });
    }
}
