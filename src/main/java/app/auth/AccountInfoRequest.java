/*
 * Posts a registry id and an account id to the account info path and reads the answer's payload as
 * an AccountInfoBean; the class is abstract, so each caller subclasses it.
 */
package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Information about an account of a registry.
 */
public abstract class AccountInfoRequest extends NetworkRequest<AccountInfoBean> {

    public static final String PATH = "Accounts/GetAccountInfo";

    public AccountInfoRequest(Context context, String registryId, String accountId) {
        super(context, post(PATH, "registryId", registryId, "accountId", accountId));
    }

    @Override
    public AccountInfoBean parseResponse(HttpResponse response) throws MBNetworkException {
        // The anonymous TypeToken keeps the full generic type BaseResponse<AccountInfoBean> at run
        // time, which erasure would otherwise lose.
        return parsePayload(response, new TypeToken<BaseResponse<AccountInfoBean>>() {}.getType());
    }
}
