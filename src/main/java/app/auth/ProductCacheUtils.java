package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import selmenix.MBankDataCacheInfoDao;

/**
 * Keeps the screens that show the user's products in step with the products held for the session.
 */
public final class ProductCacheUtils {

    private ProductCacheUtils() {
    }

    /**
     * Tells the screens showing cards and contracts that the session's products were reloaded (or that
     * a reload ended), so they show them again and stop waiting; the card choosers copy the cards' balances. The lists are kept (sticky) for the
     * home modules, which subscribe only once their row is first drawn, often after the first load.
     */
    public static void notifyProductsUpdated(Context context) {
        PriorMobileApp.getAppFromCompanion().getDependencies().post(new CardsCacheUpdatedEvent());
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            PriorMobileApp.getAppFromCompanion().getDependencies().postSticky(new CardsLoadedEvent(session.getCards(), null, false));
            PriorMobileApp.getAppFromCompanion().getDependencies().postSticky(new ContractsLoadedEvent(session.getContracts(), null, false));
            java.util.List<String> cardIds = new java.util.ArrayList<>();
            for (selmenix.MBankCard card : session.getCards()) {
                cardIds.add(card.getSubtitle());
            }
            PriorMobileApp.getAppFromCompanion().getDependencies().post(new BalanceCardUpdatedEvent(cardIds));
        }
    }

    /**
     * Forgets what is stored about one product's operations (the statement periods already loaded), so
     * its history is fetched from the bank again; used after money has moved to or from it.
     *
     * @param objectId the product's id
     */
    public static void removeProduct(Context context, String objectId) {
        if (objectId == null) {
            return;
        }
        PriorMobileApp.getAppFromCompanion().getDaoSession().getMBankDataCacheInfoDao().queryBuilder()
                .where(MBankDataCacheInfoDao.Properties.TableObjectID.eq(objectId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Reloads the session's products from the bank, since balances changed; the screens showing them are
     * told when the reload ends, whether or not it succeeded.
     */
    public static void clearCache(Context context) {
        CardLoader.loadAccounts(context, new ResultCallback<ProductsInfo>() {
            @Override
            public void onSuccess(ProductsInfo result) {
                UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
                if (session != null && result != null) {
                    session.setProducts(result);
                }
                notifyProductsUpdated(context);
            }

            @Override
            public void onError(MBNetworkException exception) {
                notifyProductsUpdated(context);
            }
        });
    }

    /** Forgets what is stored about both products of a money move (see {@link #removeProduct}). */
    public static void updateCache(Context context, String firstProductId, String secondProductId) {
        removeProduct(context, firstProductId);
        removeProduct(context, secondProductId);
    }

    /** Same as {@link #updateCache}. */
    public static void invalidate(Context context, String firstProductId, String secondProductId) {
        updateCache(context, firstProductId, secondProductId);
    }

    /** Forgets what is stored about one product, e.g. the card payments were made from. */
    public static void invalidate(Context context, String productId) {
        removeProduct(context, productId);
    }

    /** Same as {@link #clearCache}. */
    public static void invalidateAll(Context context) {
        clearCache(context);
    }

    /** Same as {@link #clearCache}: after a new product was opened. */
    public static void clearProductCache(Context context) {
        clearCache(context);
    }

    /** Same as {@link #invalidate(Context, String)}: the card money was taken from. */
    public static void updateCard(Context context, String cardId) {
        invalidate(context, cardId);
    }

    /** Same as {@link #updateCache}: after money moved between a card and a contract. */
    public static void refreshCardAndContract(Context context, String cardId, String contractId) {
        updateCache(context, cardId, contractId);
    }

    /** Forgets what is stored about each of these products, then reloads the session's products. */
    public static void refreshProducts(Context context, java.util.List<String> productIds) {
        if (productIds != null) {
            for (String productId : productIds) {
                removeProduct(context, productId);
            }
        }
        clearCache(context);
    }
}
