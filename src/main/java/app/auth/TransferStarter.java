package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.beans.transfers.TransferTargetBean;
import by.st.priormobile.beans.transfers.TransferMBankCard;
import by.st.priormobile.enumes.transfers.TransType;
import by.st.priormobile.network.beans.transfers.start.StartTransferResultBean;
import by.st.priormobile.network.beans.payments.free.SavePaymentBean;

import app.ExistingPaymentInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the transfer requests of the signed-in user.
 */
public final class TransferStarter {

    /** The server's list of transfer directions (purpose codes and names). */
    public static final String PATH_TRANSFER_TARGETS = "Transfers/GetTransferTargets";

    /** Starts (pre-checks) a transfer; the answer describes it under a transfer id. */
    public static final String PATH_START_TRANSFER = "Transfers/StartTransfer";

    /** The recipient of a transfer request, by the target of its link. */
    public static final String PATH_TRANSFER_REQUEST_RECIPIENT = "Transfers/GetTransferRequestRecipient";

    /** Adds a comment to a made transfer. */
    public static final String PATH_TRANSFER_COMMENT = "Transfers/AddComment";

    private TransferStarter() {
    }

    /**
     * Loads the directions a transfer can be made in; an answer without a list gives an empty one.
     */
    public static void loadTransferTargets(Context context, final ResultCallback<List<TransferTargetBean>> callback) {
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(new TransferTargetsRequest(context, callback));
    }

    static final class TransferTargetsRequest extends BaseRequest<List<TransferTargetBean>> {

        private final ResultCallback<List<TransferTargetBean>> callback;

        TransferTargetsRequest(Context context, ResultCallback<List<TransferTargetBean>> callback) {
            super(context, postRequest(PATH_TRANSFER_TARGETS, newJsonBody().toString()).build());
            this.callback = callback;
        }

        @Override
        public List<TransferTargetBean> parseResponse(HttpResponse response) throws MBNetworkException {
            BaseResponse<List<TransferTargetBean>> envelope =
                    parseBody(response, new TypeToken<BaseResponse<List<TransferTargetBean>>>() {}.getType());
            if (envelope == null || envelope.getPayload() == null) {
                return new ArrayList<>();
            }
            return envelope.getPayload();
        }

        @Override
        public void onSuccess(List<TransferTargetBean> result) {
            callback.onSuccess(result);
        }

        @Override
        public void onError(MBNetworkException error) {
            callback.onError(error);
        }
    }

    /**
     * Starts a transfer from one of the user's products: the server checks it and describes it
     * (amount, commission, total) under a transfer id that the confirmation uses.
     */
    public static void startTransfer(Context context, double amount, String isoCode, String sourceId,
                                     String targetId, TransType type,
                                     ResultCallback<StartTransferResultBean> callback) {
        startTransfer(context, amount, isoCode, sourceId, targetId, type, null, null, callback);
    }

    /** Same as the full form, with the recipient's name (foreign cards) and no CVV. */
    public static void startTransfer(Context context, double amount, String isoCode, String sourceId,
                                     String targetId, TransType type, String receiverName,
                                     ResultCallback<StartTransferResultBean> callback) {
        startTransfer(context, amount, isoCode, sourceId, targetId, type, receiverName, null, callback);
    }

    /**
     * @param isoCode      numeric code of the transfer currency
     * @param sourceId     id of the product the money leaves
     * @param targetId     id or number of the target (card number, transfer-request target ...)
     * @param receiverName the recipient's name, or null when the kind of transfer needs none
     * @param cvv          the source card's CVV, or null unless the server asked for it
     */
    public static void startTransfer(Context context, double amount, String isoCode, String sourceId,
                                     String targetId, TransType type, String receiverName, String cvv,
                                     ResultCallback<StartTransferResultBean> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        try {
            body.put("amount", amount);
            body.put("currency", isoCode);
            body.put("sourceObjectId", sourceId);
            body.put("targetObjectId", targetId);
            body.put("transType", type.getValue());
            if (receiverName != null) {
                body.put("receiverName", receiverName);
            }
            if (cvv != null) {
                body.put("cvv", cvv);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(new PayloadRequest<StartTransferResultBean>(
                context, PATH_START_TRANSFER, body, new TypeToken<BaseResponse<StartTransferResultBean>>() {}.getType(), callback));
    }

    /** Path of the cards a transfer from a source card can go to. */
    public static final String PATH_TRANSFER_CARDS = "Transfers/GetTransferCards";

    /** Target-card loads not answered yet, so a screen that goes away can drop them all. */
    private static final java.util.Set<CancelableRequest> PENDING_CARD_LOADS =
            java.util.Collections.synchronizedSet(new java.util.HashSet<CancelableRequest>());

    /**
     * Loads the cards a transfer of the given kind from the source card can go to.
     *
     * @param sourceId id of the card the money leaves
     * @return the handle that cancels the load
     */
    public static RequestHandle loadTransferCards(Context context, final CardListCallback<TransferMBankCard> callback,
                                                  String sourceId, TransType type) {
        final NetworkRequest<List<TransferMBankCard>> request = new NetworkRequest<List<TransferMBankCard>>(context,
                NetworkRequest.post(PATH_TRANSFER_CARDS, "sourceObjectId", sourceId, "transType", type.getValue())) {
            @Override
            public List<TransferMBankCard> parseResponse(HttpResponse response) throws MBNetworkException {
                BaseResponse<List<TransferMBankCard>> envelope =
                        parseBody(response, new TypeToken<BaseResponse<List<TransferMBankCard>>>() {}.getType());
                if (envelope == null || envelope.getPayload() == null) {
                    return new ArrayList<>();
                }
                return envelope.getPayload();
            }

            @Override
            public void handleResult(List<TransferMBankCard> cards) {
                PENDING_CARD_LOADS.remove(this);
                callback.onSuccess(cards);
            }

            @Override
            public void handleError(MBNetworkException e) {
                PENDING_CARD_LOADS.remove(this);
                callback.onError(e);
            }
        };
        PENDING_CARD_LOADS.add(request);
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(request);
        return request;
    }

    /** Same as {@link #loadTransferCards(Context, CardListCallback, String, TransType)}. */
    public static RequestHandle loadCards(Context context, CardListCallback<TransferMBankCard> callback,
                                          String sourceId, TransType type) {
        return loadTransferCards(context, callback, sourceId, type);
    }

    /** Drops the answers of every target-card load not answered yet. */
    public static void cancelAll() {
        synchronized (PENDING_CARD_LOADS) {
            for (CancelableRequest request : PENDING_CARD_LOADS) {
                request.cancel();
            }
            PENDING_CARD_LOADS.clear();
        }
    }

    /** Path of the confirmation of a started transfer. */
    public static final String PATH_CONFIRM_TRANSFER = "Transfers/ConfirmTransfer";

    /**
     * Confirms a started transfer.
     *
     * @param transferId     id the start step gave the transfer
     * @param targetNumber   the target card's number when the server needs it again, or null
     * @param saveToPayments whether to keep the transfer in the user's payments under paymentName
     * @param sourceId       id of the product the money leaves
     * @param extra          extra confirmation value of some kinds of transfer, or null
     * @param paymentName    name of the saved payment, or null when it is not saved
     */
    public static void confirmTransfer(Context context, ResultCallback<TransferResult> callback, int transferId,
                                       String targetNumber, boolean saveToPayments, TransType type,
                                       String sourceId, String extra, String paymentName) {
        confirmTransfer(context, callback, transferId, targetNumber, saveToPayments, type, sourceId, extra, paymentName, null);
    }

    /**
     * Same as the short form, after a 3-D Secure check of the source card.
     *
     * @param cresId id of the passed check, or null/empty when there was none
     */
    public static void confirmTransfer(Context context, ResultCallback<TransferResult> callback, int transferId,
                                       String targetNumber, boolean saveToPayments, TransType type,
                                       String sourceId, String extra, String paymentName, String cresId) {
        JSONObject body = BaseRequest.newJsonBody();
        try {
            body.put("transferId", transferId);
            body.put("transType", type.getValue());
            body.put("sourceObjectId", sourceId);
            body.put("savePayment", saveToPayments);
            if (targetNumber != null) {
                body.put("targetNumber", targetNumber);
            }
            if (extra != null) {
                body.put("extra", extra);
            }
            if (saveToPayments && paymentName != null) {
                body.put("paymentName", paymentName);
            }
            if (cresId != null && !cresId.isEmpty()) {
                body.put("cresId", cresId);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(new PayloadRequest<TransferResult>(
                context, PATH_CONFIRM_TRANSFER, body, new TypeToken<BaseResponse<TransferResult>>() {}.getType(), callback));
    }

    /**
     * Loads who asked for money by a transfer-request link: the masked card number and name.
     *
     * @param target the "target" parameter of the link
     */
    public static void loadRecipient(Context context, String target, ResultCallback<RecipientInfo> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        try {
            body.put("target", target);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(new PayloadRequest<RecipientInfo>(
                context, PATH_TRANSFER_REQUEST_RECIPIENT, body, new TypeToken<BaseResponse<RecipientInfo>>() {}.getType(), callback));
    }

    /** Makes the target of a transfer-request link for one of the user's cards. */
    public static final String PATH_TRANSFER_REQUEST_TARGET = "Transfers/GetTransferRequestTarget";

    /**
     * Asks the bank for the target of a transfer-request link: the value of the link's "target" parameter
     * that {@link #loadRecipient} later resolves to the card.
     *
     * @param cardId id of the user's card the money is asked to
     */
    public static void requestTransferLink(Context context, String cardId, final RequestCallback<String> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        try {
            body.put("targetObjectId", cardId);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(new PayloadRequest<String>(
                context, PATH_TRANSFER_REQUEST_TARGET, body, new TypeToken<BaseResponse<String>>() {}.getType(),
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String target) {
                        callback.onSuccess(target);
                    }

                    @Override
                    public void onError(MBNetworkException exception) {
                        callback.onError(exception);
                    }
                }));
    }

    /**
     * Adds a comment to a made transfer.
     *
     * @param paymentId id of the transfer's payment
     * @param showName  whether the recipient may see the sender's name
     * @param callback  gets true when the server accepted the comment
     */
    public static void sendComment(Context context, Integer paymentId, boolean showName, String comment,
                                   final ResultCallback<Boolean> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        try {
            body.put("paymentId", paymentId);
            body.put("showName", showName);
            body.put("comment", comment);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(new BaseRequest<Boolean>(context,
                BaseRequest.postRequest(PATH_TRANSFER_COMMENT, body.toString()).build()) {
            @Override
            public Boolean parseResponse(HttpResponse response) {
                return Boolean.TRUE.equals(parseBoolean(response));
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

    /**
     * A request whose answer is the envelope's result; an answer without one is an error.
     */
    /** Paths of the check whether a started transfer repeats an earlier one, and of cancelling a started transfer. */
    public static final String PATH_CHECK_TRANSFER = "Transfers/CheckTransfer";
    public static final String PATH_CANCEL_TRANSFER = "Transfers/CancelTransfer";

    /**
     * Asks whether a started transfer repeats one already saved or made; the answer tells the saved one's
     * report id, the made one's id and state.
     */
    public static void checkTransfer(Context context, int transferId, final ResultCallback<? super TransferExistResult> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        try {
            body.put("transferId", transferId);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(new PayloadRequest<TransferExistResult>(
                context, PATH_CHECK_TRANSFER, body, new TypeToken<BaseResponse<TransferExistResult>>() {}.getType(),
                new ResultCallback<TransferExistResult>() {
                    @Override
                    public void onSuccess(TransferExistResult result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException exception) {
                        callback.onError(exception);
                    }
                }));
    }

    /** Same as {@link #checkTransfer}. */
    public static void checkExistingTransfer(Context context, int transferId, ResultCallback<? super TransferExistResult> callback) {
        checkTransfer(context, transferId, callback);
    }

    /**
     * Cancels a started transfer that the user left unconfirmed.
     *
     * @param callback     told whether the bank cancelled it, or null when nobody waits for the answer
     * @param targetNumber the target card's number when the transfer went to a card number, or null
     */
    public static void cancelTransfer(Context context, final ResultCallback<Boolean> callback, int transferId, String targetNumber) {
        JSONObject body = BaseRequest.newJsonBody();
        try {
            body.put("transferId", transferId);
            if (targetNumber != null) {
                body.put("targetNumber", targetNumber);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<Boolean>(context, BaseRequest.postRequest(PATH_CANCEL_TRANSFER, body.toString()).build()) {
                    @Override
                    public Boolean parseResponse(HttpResponse response) {
                        Boolean cancelled = parseBoolean(response);
                        return cancelled != null ? cancelled : Boolean.TRUE;
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
    }

    /** Same as {@link #cancelTransfer}, for a transaction whose id the bank gave as text. */
    public static void cancelPayment(Context context, ResultCallback<Boolean> callback, String transactionId, String targetNumber) {
        cancelTransfer(context, callback, AmountFormatter.toInt(transactionId), targetNumber);
    }

    /**
     * Asks the user to accept the text the bank gives for a transfer of this kind ({@link #loadTransferInfo});
     * the callback gets true once accepted, at once when there is no text. Declining tells it nothing.
     */
    public static void requestConfirmation(final Context context, String kind, final ResultCallback<Boolean> callback) {
        loadTransferInfo(context, kind, new ResultCallback<PaymentResponse>() {
            @Override
            public void onSuccess(PaymentResponse response) {
                if (response == null || android.text.TextUtils.isEmpty(response.getText())) {
                    callback.onSuccess(true);
                } else {
                    new ConfirmDialog(context, response.getText(), new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            callback.onSuccess(true);
                        }
                    }).show();
                }
            }

            @Override
            public void onError(MBNetworkException error) {
                callback.onError(error);
            }
        });
    }

    /**
     * The same check as {@link #checkTransfer}, answered as the saved payment the started transfer
     * repeats (its name, or none).
     */
    public static void checkExistingPayment(Context context, int transferId, ResultCallback<ExistingPaymentInfo> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        try {
            body.put("transferId", transferId);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(new PayloadRequest<ExistingPaymentInfo>(
                context, PATH_CHECK_TRANSFER, body, new TypeToken<BaseResponse<ExistingPaymentInfo>>() {}.getType(), callback));
    }

    /**
     * The user's saved payments, among which the transfer forms offer the saved transfers of their
     * kind; a list fetched in the last 20 seconds is reused.
     */
    public static void loadSavedPayments(Context context, ResultCallback<List<SavePaymentBean>> callback) {
        PaymentRequests.loadSavedPayments(context, callback, false);
    }

    /** Path of the text the user confirms before a transfer of a kind starts. */
    public static final String PATH_TRANSFER_INFO = "Transfers/GetTransferInfo";

    /**
     * Loads the text (conditions, warning) the user confirms before a transfer of this kind starts.
     *
     * @param kind the kind of transfer, as saved payments number it (13: to a foreign card)
     */
    public static void loadTransferInfo(Context context, String kind, ResultCallback<PaymentResponse> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        try {
            body.put("kind", kind);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(new PayloadRequest<PaymentResponse>(
                context, PATH_TRANSFER_INFO, body, new TypeToken<BaseResponse<PaymentResponse>>() {}.getType(), callback));
    }

    static final class PayloadRequest<T> extends BaseRequest<T> {

        private final Type envelopeType;
        private final ResultCallback<T> callback;

        PayloadRequest(Context context, String path, JSONObject body, Type envelopeType, ResultCallback<T> callback) {
            super(context, postRequest(path, body.toString()).build());
            this.envelopeType = envelopeType;
            this.callback = callback;
        }

        @Override
        public T parseResponse(HttpResponse response) throws MBNetworkException {
            BaseResponse<T> envelope = parseBody(response, envelopeType);
            if (envelope == null || envelope.getPayload() == null) {
                throw new MBNetworkException(response.getCode(), "Answer without a result");
            }
            return envelope.getPayload();
        }

        @Override
        public void onSuccess(T result) {
            callback.onSuccess(result);
        }

        @Override
        public void onError(MBNetworkException error) {
            callback.onError(error);
        }
    }
}
