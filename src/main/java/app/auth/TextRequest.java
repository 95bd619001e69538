package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Full number of the card a payment (by its id) was made with; receipts show it masked.
 */
public abstract class TextRequest extends NetworkRequest<String> {

    public static final String PATH = "Payments/GetFullPan";

    public TextRequest(Context context, String paymentId) {
        super(context, post(PATH, "paymentId", paymentId));
    }

    @Override
    public String parseResponse(HttpResponse response) throws MBNetworkException {
        return parsePayload(response, new TypeToken<BaseResponse<String>>() {}.getType());
    }
}
