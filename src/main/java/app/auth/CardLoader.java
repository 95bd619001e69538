package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.network.beans.products.showcase.SpecialOfferBean;

/**
 * Loads the user's products and what comes with them from the server; each result is reported to
 * its callback on the main thread.
 */
public final class CardLoader {

    private CardLoader() {
    }

    /**
     * Loads the bank's special offers for the client (the showcase).
     */
    public static void loadSpecialOffer(Context context, String clientRegNum, final ResultCallback<SpecialOfferBean> callback) {
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(new SpecialOfferRequest(context, clientRegNum) {
            @Override
            public void onSuccess(SpecialOfferBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException error) {
                callback.onError(error);
            }
        });
    }

    /** Same as {@link #loadSpecialOffer}. */
    public static void loadSpecialOffers(Context context, String clientRegNum, ResultCallback<SpecialOfferBean> callback) {
        loadSpecialOffer(context, clientRegNum, callback);
    }

    /** Same as {@link #loadSpecialOffer}. */
    public static void load(Context context, String clientRegNum, ResultCallback<SpecialOfferBean> callback) {
        loadSpecialOffer(context, clientRegNum, callback);
    }
}
