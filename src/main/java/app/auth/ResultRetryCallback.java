/*
 * Finishes a retry started by SessionRetryCallback. The string from a successful session refresh
 * becomes the key for resending the original page request, using the parent's manager, context,
 * type and callback.
 */
package app.auth;

import by.st.mbank_utils.exceptions.MBNetworkException;

public class ResultRetryCallback implements ResultCallback<String> {
    public final SessionRetryCallback parent;

    public ResultRetryCallback(SessionRetryCallback crmSessionRetryCallback) {
        this.parent = crmSessionRetryCallback;
    }

    @Override
    public void onSuccess(String result) {
        parent.manager.fetchPageWithKey(parent.context, parent.type, result, parent.callback);
    }

    /**
     * A failed refresh is passed on to the original callback.
     */
    @Override
    public void onError(MBNetworkException error) {
        parent.callback.onError(error);
    }
}
