package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.beans.transfers.TransferTargetBean;
import by.st.priormobile.enumes.transfers.TransType;
import by.st.priormobile.network.beans.transfers.start.StartTransferResultBean;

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
