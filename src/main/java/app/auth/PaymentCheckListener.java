package app.auth;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Progress and outcome of checking one selected payment before it is paid: loading starts and
 * ends, then the payment is ready, was unselected, or the check failed.
 */
public interface PaymentCheckListener {

    void onLoadingStarted();

    void onLoadingDone();

    void onReady();

    void onUnchecked();

    void onError(MBNetworkException error);
}
