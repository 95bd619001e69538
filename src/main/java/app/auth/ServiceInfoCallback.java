package app.auth;

import by.st.priormobile.beans.payment.BSServiceInfo;

/**
 * Receives the service info the bank answered for a payment step.
 */
public interface ServiceInfoCallback {

    void onResult(BSServiceInfo info);

    /** Same as {@link #onResult}. */
    default void onLoaded(BSServiceInfo info) {
        onResult(info);
    }
}
