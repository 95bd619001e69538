package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;

/**
 * Asks the bank what an entered credit repayment comes to in the credit's currency: for a regular refill
 * or for an early repayment. Only the latest request is answered; {@link #cancel()} drops the pending one.
 */
public final class ConversionLoader {

    public static final String PATH_REFILL_AMOUNT = "Credits/GetRefillAmount";
    public static final String PATH_EARLY_REPAYMENT_AMOUNT = "Credits/GetEarlyRepaymentAmount";

    private static LoadRequest pending;

    private ConversionLoader() {
    }

    /** Converts the amount of a regular refill of the credit. */
    public static void loadRefillAmount(Context context, String amount, ResultCallback<Double> callback) {
        load(context, PATH_REFILL_AMOUNT, amount, callback);
    }

    /** Converts the amount of an early repayment of the credit. */
    public static void loadEarlyRepaymentAmount(Context context, String amount, ResultCallback<Double> callback) {
        load(context, PATH_EARLY_REPAYMENT_AMOUNT, amount, callback);
    }

    /** Drops the pending conversion: its answer no longer reaches its callback. */
    public static synchronized void cancel() {
        if (pending != null) {
            pending.cancel();
            pending = null;
        }
    }

    private static synchronized void load(Context context, String path, String amount, final ResultCallback<Double> callback) {
        cancel();
        final LoadRequest handle = new LoadRequest();
        pending = handle;
        JSONObject body = BaseRequest.newJsonBody();
        try {
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (session != null) {
                body.put("sessionId", session.getSessionId());
            }
            body.put("amount", AmountFormatter.parseAmountOrZero(amount));
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<Double>(context, BaseRequest.postRequest(path, body.toString()).build()) {
                    @Override
                    public Double parseResponse(HttpResponse response) throws MBNetworkException {
                        BaseResponse<Double> envelope = parseJsonResponse(response, new TypeToken<BaseResponse<Double>>() {}.getType());
                        if (envelope == null || envelope.getPayload() == null) {
                            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no amount");
                        }
                        return envelope.getPayload();
                    }

                    @Override
                    public void onSuccess(Double result) {
                        if (!handle.isCancelled()) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        if (!handle.isCancelled()) {
                            callback.onError(error);
                        }
                    }
                });
    }
}
