package app.auth;

import android.content.Context;

import by.st.priormobile.PriorMobileApp;

/**
 * Keeps the screens that show the user's products in step with the products held for the session.
 */
public final class ProductCacheUtils {

    private ProductCacheUtils() {
    }

    /**
     * Tells the screens showing cards and contracts that the session's products were reloaded (or that
     * a reload ended), so they show them again and stop waiting.
     */
    public static void notifyProductsUpdated(Context context) {
        PriorMobileApp.getAppFromCompanion().getDependencies().post(new CardsCacheUpdatedEvent());
    }
}
