/*
 * Builds the JSON bodies for the card limits endpoints and enqueues them as POST requests on the
 * app's request bus. Every body starts from cardBody, which adds the active session id, the card
 * id and, when present, the additional card id. Loading parses the bank's envelope into CardLimits
 * and hands back a NetworkCall the caller can cancel. Enabling and updating report only a Boolean,
 * through the shared send helper.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import selmenix.MBankAdditionalCard;

/**
 * Requests of a card's limits: loading them, switching limits on and changing their sums and counts. An
 * additional card's limits are asked for with its id besides the main card's.
 */
public final class LimitsRequests {

    public static final String PATH_GET = "Cards/GetLimits";
    public static final String PATH_ENABLE = "Cards/EnableLimits";
    public static final String PATH_UPDATE = "Cards/UpdateLimits";

    private LimitsRequests() {
    }

    /** Loads the limits of the card (or of its additional card, when given). */
    public static NetworkCall getLimits(Context context, String cardId, MBankAdditionalCard additionalCard,
                                        final ResultCallback<CardLimits> callback) {
        // The call object is never handed to the request; it is only checked in onSuccess and
        // onError. Cancelling it therefore keeps the result from reaching the callback, but the
        // request itself still runs.
        final NetworkCall call = new NetworkCall();
        JSONObject body = cardBody(cardId, additionalCard);
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<CardLimits>(context, BaseRequest.postRequest(PATH_GET, body.toString()).build()) {
                    @Override
                    public CardLimits parseResponse(HttpResponse response) throws MBNetworkException {
                        BaseResponse<CardLimits> envelope = parseJsonResponse(response, new TypeToken<BaseResponse<CardLimits>>() {}.getType());
                        // A missing envelope or payload is thrown as UNKNOWN_ERROR instead of
                        // being returned as a null result.
                        if (envelope == null || envelope.getPayload() == null) {
                            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no limits");
                        }
                        return envelope.getPayload();
                    }

                    @Override
                    public void onSuccess(CardLimits result) {
                        if (!call.isCancelled()) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        if (!call.isCancelled()) {
                            callback.onError(error);
                        }
                    }
                });
        return call;
    }

    /** Switches on the limits of the given codes with the bank's standard values. */
    public static void enableLimits(Context context, String cardId, MBankAdditionalCard additionalCard,
                                    List<String> limitTypes, ResultCallback<Boolean> callback) {
        JSONObject body = cardBody(cardId, additionalCard);
        try {
            // The codes go as a JSON array, e.g. ["LS_RD_1D"]. If the put fails, the exception is
            // only logged and the request is still sent without limitTypes.
            body.put("limitTypes", new JSONArray(limitTypes));
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        send(context, PATH_ENABLE, body, callback);
    }

    /** Sends the new sums and counts of the given limits (-1 switches a limit off). */
    public static void updateLimits(Context context, String cardId, MBankAdditionalCard additionalCard,
                                    List<? extends LimitInfo> limits, ResultCallback<Boolean> callback) {
        JSONObject body = cardBody(cardId, additionalCard);
        try {
            JSONArray array = new JSONArray();
            // Each limit is written with its type, sum, count and currency, so a switched-off
            // limit goes out with -1 sum and count. If any put in this loop fails, "limits" is
            // never added and the request is sent without it.
            for (LimitInfo limit : limits) {
                JSONObject item = new JSONObject();
                item.put("type", limit.getType());
                // org.json rejects a NaN or infinite double with JSONException, which lands in the
                // catch below.
                item.put("sum", limit.getSum());
                item.put("count", limit.getCount());
                item.put("currency", limit.getCurrency());
                array.put(item);
            }
            body.put("limits", array);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        send(context, PATH_UPDATE, body, callback);
    }

    private static JSONObject cardBody(String cardId, MBankAdditionalCard additionalCard) {
        JSONObject body = BaseRequest.newJsonBody();
        try {
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (session != null) {
                // With no active session the body is sent without sessionId rather than failing
                // here.
                body.put("sessionId", session.getSessionId());
            }
            body.put("cardId", cardId);
            if (additionalCard != null && additionalCard.getId() != null) {
                // An additional card whose id is null is treated like no additional card.
                // Otherwise the id is sent as a string, whatever type getId returns.
                body.put("additionalCardId", String.valueOf(additionalCard.getId()));
            }
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        return body;
    }

    private static void send(Context context, String path, JSONObject body, final ResultCallback<Boolean> callback) {
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<Boolean>(context, BaseRequest.postRequest(path, body.toString()).build()) {
                    @Override
                    public Boolean parseResponse(HttpResponse response) {
                        // A null from parseBoolean counts as false, so onSuccess always receives a
                        // non-null Boolean.
                        Boolean result = parseBoolean(response);
                        return result != null && result;
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        // Unlike getLimits, there is no cancel check here; the callback always
                        // gets the outcome.
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onError(error);
                    }
                });
    }
}
