/*
 * Builds the card detail requests and queues them on the app's bus registry. Each method gets a
 * JSON body from cardBody, which carries the active session's id and the card id, then enqueues a
 * BaseRequest that posts it to one of the paths below. The request's success or error is handed
 * straight to the caller's callback. The three yes-or-no requests share sendForBoolean, while the
 * list and number requests parse the answer's envelope themselves.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import selmenix.MBankAdditionalCard;
import selmenix.MBankCard;

/**
 * Requests about one card of the user: its additional cards, the full number and the CVV of a virtual
 * card, unlocking the PIN after too many wrong entries, and the order of the cards.
 */
final class CardDetailRequests {

    /**
     * Each path is passed to BaseRequest.postRequest together with the body's JSON text.
     */
    static final String PATH_ADDITIONAL_CARDS = "Cards/GetAdditionalCards";
    static final String PATH_CARD_NUMBER = "Cards/GetCardNumber";
    static final String PATH_SEND_CVV = "Cards/SendCvv";
    static final String PATH_UNLOCK_PIN = "Cards/UnlockPin";
    static final String PATH_CARD_ORDER = "Cards/SaveCardOrder";

    private CardDetailRequests() {
    }

    /**
     * The callback is called without a null check, so callers must pass one; the same holds for
     * every method here.
     */
    static void loadAdditionalCards(Context context, String cardId, final CardListCallback<MBankAdditionalCard> callback) {
        JSONObject body = cardBody(cardId);
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<List<MBankAdditionalCard>>(context, BaseRequest.postRequest(PATH_ADDITIONAL_CARDS, body.toString()).build()) {
                    @Override
                    public List<MBankAdditionalCard> parseResponse(HttpResponse response) throws MBNetworkException {
                        // The TypeToken subclass keeps the full generic envelope type at runtime,
                        // which Gson needs to build the list of additional cards.
                        Type type = new TypeToken<BaseResponse<List<MBankAdditionalCard>>>() {}.getType();
                        BaseResponse<List<MBankAdditionalCard>> envelope = parseJsonResponse(response, type);
                        // A missing envelope or payload becomes an empty list, so onSuccess never
                        // gets null, and an empty answer looks the same as a card with no
                        // additional cards.
                        return envelope == null || envelope.getPayload() == null
                                ? new ArrayList<MBankAdditionalCard>() : envelope.getPayload();
                    }

                    @Override
                    public void onSuccess(List<MBankAdditionalCard> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onError(error);
                    }
                });
    }

    /** The full number of a virtual card; the answer's result is the number. */
    static void requestCardNumber(Context context, int cardId, final ResultCallback<String> callback) {
        // The numeric id is sent as text, e.g. 42 becomes "42", matching the string ids the other
        // requests send.
        JSONObject body = cardBody(String.valueOf(cardId));
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<String>(context, BaseRequest.postRequest(PATH_CARD_NUMBER, body.toString()).build()) {
                    @Override
                    public String parseResponse(HttpResponse response) throws MBNetworkException {
                        BaseResponse<String> envelope = parseJsonResponse(response, new TypeToken<BaseResponse<String>>() {}.getType());
                        // Unlike the list request, a missing number gets no default: parseResponse
                        // throws, so no null number is handed on as a result.
                        if (envelope == null || envelope.getPayload() == null) {
                            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no card number");
                        }
                        return envelope.getPayload();
                    }

                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onError(error);
                    }
                });
    }

    /** Has the bank send a virtual card's CVV to the user by SMS. */
    static void requestCvv(Context context, int cardId, ResultCallback<Boolean> callback) {
        sendForBoolean(context, PATH_SEND_CVV, cardBody(String.valueOf(cardId)), callback);
    }

    /** Resets the wrong PIN entries of a card whose PIN was blocked. */
    static void unlockPin(Context context, String cardId, ResultCallback<Boolean> callback) {
        sendForBoolean(context, PATH_UNLOCK_PIN, cardBody(cardId), callback);
    }

    /** Stores the order of the cards: each card's order value, highest first. */
    static void saveCardOrder(Context context, List<MBankCard> cards, ResultCallback<Boolean> callback) {
        // Passing null leaves cardId out of the body, so it holds only the session id and the
        // cards array.
        JSONObject body = cardBody(null);
        try {
            JSONArray order = new JSONArray();
            for (MBankCard card : cards) {
                JSONObject item = new JSONObject();
                item.put("cardId", card.getSubtitle());
                // Each entry pairs the card's subtitle, sent as its id, with its order value.
                item.put("orderValue", card.getOrderValue());
                order.put(item);
            }
            // The array is attached only after the loop finishes; if a put throws, the logged
            // exception skips this line and the body goes out without cards.
            body.put("cards", order);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        sendForBoolean(context, PATH_CARD_ORDER, body, callback);
    }

    private static JSONObject cardBody(String cardId) {
        JSONObject body = BaseRequest.newJsonBody();
        try {
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            // Without an active session the body carries no sessionId, rather than failing here.
            if (session != null) {
                body.put("sessionId", session.getSessionId());
            }
            if (cardId != null) {
                body.put("cardId", cardId);
            }
        } catch (JSONException e) {
            // A JSONException is only logged, and the body keeps whatever keys were put before it.
            ErrorLogger.log(e);
        }
        return body;
    }

    private static void sendForBoolean(Context context, String path, JSONObject body, final ResultCallback<Boolean> callback) {
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<Boolean>(context, BaseRequest.postRequest(path, body.toString()).build()) {
                    @Override
                    public Boolean parseResponse(HttpResponse response) {
                        Boolean result = parseBoolean(response);
                        // A null from parseBoolean counts as false, e.g. an answer with no boolean
                        // gives onSuccess(false), never null.
                        return result != null && result;
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onError(error);
                    }
                });
    }
}
