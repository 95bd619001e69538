/*
 * Restarts fingerprint authentication on the AuthCallback's fragment when the user retries from
 * the network error handling.
 */
package by.st.priormobile.fragments.acode;

import app.auth.ConfirmCallback;

class RetryCallback implements ConfirmCallback {

    private final AuthCallback authCallback;

    public RetryCallback(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    @Override
    public void onRetry() {
        authCallback.fragment.restartAuthentication();
    }
}
