/*
 * Asks the server for a payment's receipt, either as text or as a file of a chosen type, and hands
 * the decoded answer to a ResultCallback. Each public method builds an anonymous Request bound to
 * one path and enqueues it on the app's bus registry. That request's parseResponse reads the
 * answer envelope's payload as the wanted type. Request then passes the payload to the callback's
 * onSuccess, or the network failure to its onError.
 */
package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.enumes.receipt.FileType;

/**
 * Receipts of made payments: the text of a receipt and the receipt as a file of a chosen type.
 */
public final class ReceiptApi {

    public static final String PATH_RECEIPT_TEXT = "Payments/GetReceipt";
    public static final String PATH_RECEIPT_FILE = "Payments/GetReceiptFile";

    private ReceiptApi() {
    }

    /**
     * The payment id travels as a string here, while the file request takes it as a long.
     */
    public static void requestReceiptText(Context context, String paymentId, ResultCallback<ReceiptResponse> callback) {
        enqueue(new Request<ReceiptResponse>(context, PATH_RECEIPT_TEXT, callback, "paymentId", paymentId) {
            @Override
            public ReceiptResponse parseResponse(HttpResponse response) throws MBNetworkException {
                // The anonymous TypeToken subclass keeps the full generic type, envelope included,
                // at run time so the payload can be read as a ReceiptResponse.
                return parsePayload(response, new TypeToken<BaseResponse<ReceiptResponse>>() {}.getType());
            }
        });
    }

    /**
     * The file type is sent as its getValue() result, next to the payment id.
     */
    public static void requestReceiptFile(Context context, ResultCallback<ReceiptFile> callback, long paymentId, FileType fileType) {
        enqueue(new Request<ReceiptFile>(context, PATH_RECEIPT_FILE, callback, "paymentId", paymentId, "fileType", fileType.getValue()) {
            @Override
            public ReceiptFile parseResponse(HttpResponse response) throws MBNetworkException {
                return parsePayload(response, new TypeToken<BaseResponse<ReceiptFile>>() {}.getType());
            }
        });
    }

    private static void enqueue(BaseRequest<?> request) {
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(request);
    }

    private abstract static class Request<T> extends NetworkRequest<T> {

        private final ResultCallback<T> callback;

        /**
         * The fields are passed on to post in the order the callers give them, which is each field
         * name followed by its value.
         */
        Request(Context context, String path, ResultCallback<T> callback, Object... fields) {
            super(context, post(path, fields));
            this.callback = callback;
        }

        @Override
        public void handleResult(T payload) {
            // Only the callback given at construction hears the outcome; Request keeps no other
            // state.
            callback.onSuccess(payload);
        }

        @Override
        public void handleError(MBNetworkException e) {
            callback.onError(e);
        }
    }
}
