/*
 * Wraps a page-request callback. A response marked as an expired session triggers a credential
 * update and a session refresh, after which the request is repeated. Other results and errors pass
 * straight to the wrapped callback.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;

public class SessionRetryCallback implements ResultCallback<CrmFormData> {
    public final CrmManager manager;
    public final Context context;
    public final int type;
    public final ResultCallback callback;

    public SessionRetryCallback(CrmManager manager, Context context, int type, ResultCallback callback) {
        this.manager = manager;
        this.context = context;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onSuccess(CrmFormData result) {
        if (result.isSessionExpired()) {
            // Store the renewed credentials, refresh the session and repeat the request
            manager.getListener().setLoading(false);
            SecureStorage session = PriorMobileApp.getAppFromCompanion().getSecureStorage();
            session.setUserId(result.getUserId());
            session.setToken(result.getToken());
            session.setSignature(result.getSignature());
            // AuthStore.save reads the values back from storage, so it must come after the setters
            // above.
            AuthStore.save(context, session.getUserId(), session.getToken());
            // A successful refresh sends the request again with a key. If that response is also
            // marked expired, the same cycle runs again.
            SessionRefresher.refresh(context, new ResultRetryCallback(this));
        } else
            callback.onSuccess(result);
    }

    @Override
    public void onError(MBNetworkException error) {
        callback.onError(error);
    }
}
