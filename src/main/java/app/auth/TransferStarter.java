package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.beans.transfers.TransferTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the transfer requests of the signed-in user.
 */
public final class TransferStarter {

    /** The server's list of transfer directions (purpose codes and names). */
    public static final String PATH_TRANSFER_TARGETS = "Transfers/GetTransferTargets";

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
}
