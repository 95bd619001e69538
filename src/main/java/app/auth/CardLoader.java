package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.network.beans.products.showcase.SpecialOfferBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import selmenix.MBankCard;

/**
 * Loads the user's products and what comes with them from the server; each result is reported to
 * its callback on the main thread.
 */
public final class CardLoader {

    /** The server's list of the user's cards and contracts. */
    public static final String PATH_PRODUCTS = "Products/GetProductList";

    private CardLoader() {
    }

    /**
     * Loads the user's cards and contracts.
     */
    public static void loadAccounts(Context context, final ResultCallback<ProductsInfo> callback) {
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(new ProductsRequest(context) {
            @Override
            public void onSuccess(ProductsInfo result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Loads the user's products, keeps them on the active session and reports the session's cards,
     * sorted as the session sorts them.
     */
    public static void loadCards(Context context, final ResultCallback<List<MBankCard>> callback) {
        loadAccounts(context, new ResultCallback<ProductsInfo>() {
            @Override
            public void onSuccess(ProductsInfo result) {
                UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
                if (session == null) {
                    callback.onSuccess(result.getCards());
                    return;
                }
                session.setProducts(result);
                callback.onSuccess(session.getSortedCards());
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        });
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

    /** Request of the user's products; the answer's result is a {@link ProductsInfo}. */
    static class ProductsRequest extends BaseRequest<ProductsInfo> {

        ProductsRequest(Context context) {
            super(context, postRequest(PATH_PRODUCTS, newJsonBody().toString()).build());
        }

        @Override
        public ProductsInfo parseResponse(HttpResponse response) throws MBNetworkException {
            BaseResponse<ProductsInfo> envelope = parseJsonResponse(response, new TypeToken<BaseResponse<ProductsInfo>>() {}.getType());
            return envelope == null || envelope.getPayload() == null ? new ProductsInfo() : envelope.getPayload();
        }
    }
}
