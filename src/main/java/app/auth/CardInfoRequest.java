/*
 * Posts to the card info path and parses the answer's payload as a CardInfoBean; being abstract,
 * subclasses supply what happens with the result.
 */
package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Information the bank keeps about the user's cards.
 */
public abstract class CardInfoRequest extends NetworkRequest<CardInfoBean> {

    public static final String PATH = "Cards/GetCardInfo";

    public CardInfoRequest(Context context) {
        super(context, post(PATH));
    }

    @Override
    public CardInfoBean parseResponse(HttpResponse response) throws MBNetworkException {
        // The TypeToken keeps the generic envelope type at runtime for Gson.
        return parsePayload(response, new TypeToken<BaseResponse<CardInfoBean>>() {}.getType());
    }
}
