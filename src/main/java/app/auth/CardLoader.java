package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.network.beans.products.showcase.SpecialOfferBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import selmenix.MBankCard;
import selmenix.MBankContract;

/**
 * Loads the user's products and what comes with them from the server; each result is reported to
 * its callback on the main thread.
 */
public final class CardLoader {

    /** The server's list of the user's cards and contracts. */
    public static final String PATH_PRODUCTS = "Products/GetProductList";

    /** The instalment schedule of one credit contract. */
    public static final String PATH_INSTALMENTS = "Credits/GetInstalments";

    /** The details of a card's credit line, of a credit contract and of a deposit contract. */
    public static final String PATH_CARD_CREDIT = "Cards/GetCardCredit";
    public static final String PATH_CREDIT_CONTRACT = "Credits/GetContractInfo";
    public static final String PATH_DEPOSIT_CONTRACT = "Deposits/GetContractInfo";

    /** The user's product visibility settings: reading and saving them. */
    public static final String PATH_VISIBILITY = "Products/GetVisibility";
    public static final String PATH_SAVE_VISIBILITY = "Products/SaveVisibility";

    private CardLoader() {
    }

    /**
     * Loads the user's cards and contracts.
     */
    public static void loadAccounts(Context context, final ResultCallback<ProductsInfo> callback) {
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(new ProductsRequest(context) {
            @Override
            public void onSuccess(ProductsInfo result) {
                UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
                if (session == null) {
                    callback.onSuccess(result);
                    return;
                }
                // The cards are stored by user too: the contracts' sync links them and a card statement finds its card by id.
                for (MBankCard card : result.getCards()) {
                    card.setMbUserId(session.getUserId());
                }
                PriorMobileApp.getAppFromCompanion().getDaoSession().getMBankCardDao().insertOrReplaceInTx(result.getCards());
                // The screens of deposits and credits read the contracts from the database, by user.
                for (MBankContract contract : result.getContracts()) {
                    contract.setMbUserId(session.getUserId());
                }
                ProductRules.syncContracts(context, result.getContracts(), (long) session.getUserId(), contracts -> callback.onSuccess(result));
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

    /**
     * Loads the instalment schedule of a credit contract.
     *
     * @return the load's handle; cancelling it keeps the answer from the callback
     */
    public static LoadRequest getInstalments(Context context, String contractObjectId, final ResultCallback<InstalmentsResponse> callback) {
        final LoadRequest handle = new LoadRequest();
        JSONObject body = BaseRequest.newJsonBody();
        try {
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (session != null) {
                body.put("sessionId", session.getSessionId());
            }
            body.put("contractObjectId", contractObjectId);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<InstalmentsResponse>(context, BaseRequest.postRequest(PATH_INSTALMENTS, body.toString()).build()) {
                    @Override
                    public InstalmentsResponse parseResponse(HttpResponse response) throws MBNetworkException {
                        BaseResponse<InstalmentsResponse> envelope = parseJsonResponse(response, new TypeToken<BaseResponse<InstalmentsResponse>>() {}.getType());
                        if (envelope == null || envelope.getPayload() == null) {
                            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no instalments");
                        }
                        return envelope.getPayload();
                    }

                    @Override
                    public void onSuccess(InstalmentsResponse result) {
                        if (!handle.isCancelled()) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        if (!handle.isCancelled()) {
                            callback.onError(error);
                        }
                    }
                });
        return handle;
    }

    /** Loads the additional cards issued to the card with this object id. */
    public static void loadAdditionalCards(Context context, String cardId, CardListCallback<selmenix.MBankAdditionalCard> callback) {
        CardDetailRequests.loadAdditionalCards(context, cardId, callback);
    }

    /** Loads the full number of a virtual card. */
    public static void requestCardNumber(Context context, int cardId, ResultCallback<String> callback) {
        CardDetailRequests.requestCardNumber(context, cardId, callback);
    }

    /** Has the bank send a virtual card's CVV by SMS; the result tells whether it was sent. */
    public static void requestCvv(Context context, int cardId, ResultCallback<Boolean> callback) {
        CardDetailRequests.requestCvv(context, cardId, callback);
    }

    /** Unlocks the PIN of the card with this id after too many wrong entries. */
    public static void unlockPin(Context context, String cardId, ResultCallback<Boolean> callback) {
        CardDetailRequests.unlockPin(context, cardId, callback);
    }

    /** Same as {@link #unlockPin(Context, String, ResultCallback)}. */
    public static void unlockPin(Context context, int cardId, ResultCallback<Boolean> callback) {
        CardDetailRequests.unlockPin(context, String.valueOf(cardId), callback);
    }

    /** Stores the order of the cards given by their order values. */
    public static void saveCardOrder(Context context, List<MBankCard> cards, ResultCallback<Boolean> callback) {
        CardDetailRequests.saveCardOrder(context, cards, callback);
    }

    /**
     * Gives the user's cards: those the session holds, or, with reload (or before the session has any),
     * the cards loaded anew from the server.
     */
    public static void load(Context context, final CardListCallback<MBankCard> callback, boolean reload) {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (!reload && session != null && !session.getCards().isEmpty()) {
            callback.onSuccess(session.getSortedCards());
            return;
        }
        loadCards(context, new ResultCallback<List<MBankCard>>() {
            @Override
            public void onSuccess(List<MBankCard> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        });
    }

    /**
     * Gives the user's cards and contracts, each list to its callback: those the session holds, or,
     * with reload (or before the session has any product), the products loaded anew from the server.
     * An error goes to both callbacks.
     */
    public static void loadProducts(Context context, final CardListCallback<MBankCard> cardsCallback,
                                    final CardListCallback<selmenix.MBankContract> contractsCallback, boolean reload) {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (!reload && session != null && (!session.getCards().isEmpty() || !session.getContracts().isEmpty())) {
            cardsCallback.onSuccess(session.getSortedCards());
            contractsCallback.onSuccess(session.getContracts());
            return;
        }
        loadAccounts(context, new ResultCallback<ProductsInfo>() {
            @Override
            public void onSuccess(ProductsInfo result) {
                UserSession active = PriorMobileApp.getAppFromCompanion().getActiveSession();
                if (active == null) {
                    cardsCallback.onSuccess(result.getCards());
                    contractsCallback.onSuccess(result.getContracts());
                    return;
                }
                active.setProducts(result);
                cardsCallback.onSuccess(active.getSortedCards());
                contractsCallback.onSuccess(active.getContracts());
            }

            @Override
            public void onError(MBNetworkException exception) {
                cardsCallback.onError(exception);
                contractsCallback.onError(exception);
            }
        });
    }

    /** Loads the user's products as their visibility settings list them, each with its product type. */
    public static void loadProducts(Context context, final ResultCallback<ProductsResult> callback) {
        loadVisibility(context, new ResultCallback<VisibilitySettings>() {
            @Override
            public void onSuccess(VisibilitySettings result) {
                callback.onSuccess(new ProductsResult(result.getItems()));
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        });
    }

    /** Loads the user's product visibility settings. */
    public static void loadVisibility(Context context, final ResultCallback<VisibilitySettings> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        putSessionId(body);
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<VisibilitySettings>(context, BaseRequest.postRequest(PATH_VISIBILITY, body.toString()).build()) {
                    @Override
                    public VisibilitySettings parseResponse(HttpResponse response) throws MBNetworkException {
                        BaseResponse<VisibilitySettings> envelope = parseJsonResponse(response, new TypeToken<BaseResponse<VisibilitySettings>>() {}.getType());
                        if (envelope == null || envelope.getPayload() == null) {
                            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no visibility settings");
                        }
                        return envelope.getPayload();
                    }

                    @Override
                    public void onSuccess(VisibilitySettings result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onError(error);
                    }
                });
    }

    /** Saves the user's product visibility settings; the result tells whether the bank took them. */
    public static void saveVisibility(Context context, VisibilitySettings settings, final ResultCallback<Boolean> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        putSessionId(body);
        try {
            body.put("items", new JSONArray(ApiFactory.getGson().toJson(settings.getItems())));
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<Boolean>(context, BaseRequest.postRequest(PATH_SAVE_VISIBILITY, body.toString()).build()) {
                    @Override
                    public Boolean parseResponse(HttpResponse response) throws MBNetworkException {
                        Boolean saved = parseBoolean(response);
                        return saved != null ? saved : Boolean.TRUE;
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onError(error);
                    }
                });
    }

    private static void putSessionId(JSONObject body) {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            try {
                body.put("sessionId", session.getSessionId());
            } catch (JSONException e) {
                ErrorLogger.log(e);
            }
        }
    }

    /** Loads the credit line details of the card with this object id. */
    public static void loadCardCredit(Context context, String cardId, ResultCallback<CardCreditInfo> callback) {
        loadProductDetails(context, PATH_CARD_CREDIT, cardId, new TypeToken<BaseResponse<CardCreditInfo>>() {}.getType(), callback);
    }

    /** Loads the details of the credit contract with this object id. */
    public static void loadCreditContract(Context context, String contractId, ResultCallback<CreditContractInfo> callback) {
        loadProductDetails(context, PATH_CREDIT_CONTRACT, contractId, new TypeToken<BaseResponse<CreditContractInfo>>() {}.getType(), callback);
    }

    /** Loads the details of the deposit contract with this object id. */
    public static void loadDepositContract(Context context, String contractId, ResultCallback<DepositContractInfo> callback) {
        loadProductDetails(context, PATH_DEPOSIT_CONTRACT, contractId, new TypeToken<BaseResponse<DepositContractInfo>>() {}.getType(), callback);
    }

    /** Posts the product's id and hands the envelope's result (null when it has none) to the callback. */
    private static <T> void loadProductDetails(Context context, String path, String productId, final java.lang.reflect.Type envelopeType,
                                               final ResultCallback<T> callback) {
        JSONObject body = BaseRequest.newJsonBody();
        putSessionId(body);
        try {
            body.put("productId", productId);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<T>(context, BaseRequest.postRequest(path, body.toString()).build()) {
                    @Override
                    public T parseResponse(HttpResponse response) throws MBNetworkException {
                        BaseResponse<T> envelope = parseJsonResponse(response, envelopeType);
                        return envelope != null ? envelope.getPayload() : null;
                    }

                    @Override
                    public void onSuccess(T result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onError(error);
                    }
                });
    }

    /** Same as {@link #load(Context, CardListCallback, boolean)}. */
    public static void loadCards(Context context, CardListCallback<MBankCard> callback, boolean reload) {
        load(context, callback, reload);
    }

    /**
     * Loads the user's products again, so the card with this id shows its current balance, then tells the
     * callback (with no result of its own) that the card is up to date.
     *
     * @param notify whether the screens showing products are told of the reload too
     */
    public static <T> void loadCard(Context context, String cardId, final ResultCallback<T> callback, final boolean notify) {
        loadAccounts(context, new ResultCallback<ProductsInfo>() {
            @Override
            public void onSuccess(ProductsInfo result) {
                UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
                if (session != null && result != null) {
                    session.setProducts(result);
                }
                if (notify) {
                    ProductCacheUtils.notifyProductsUpdated(context);
                }
                callback.onSuccess(null);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        });
    }

    /** Same as {@link #loadCard}: the deposit opening form reloads the card this way before it checks its balance. */
    public static <T> void refreshCard(Context context, String cardId, ResultCallback<T> callback, boolean notify) {
        loadCard(context, cardId, callback, notify);
    }

    /**
     * Same as {@link #loadCard}: the transfer forms reload the source card this way before they check
     * its balance.
     */
    public static <T> void checkCard(Context context, String cardId, ResultCallback<T> callback, boolean notify) {
        loadCard(context, cardId, callback, notify);
    }

    /** Path of what the bank knows of a card by its number: whether it is the bank's own, and its currencies. */
    public static final String PATH_ALIEN_CARD_INFO = "Cards/GetAlienCardInfo";

    /**
     * Looks up a card by its number (typed or scanned as a transfer's target): whether its BIN is the
     * bank's own and which currencies a transfer to it may be made in.
     */
    public static void loadAlienCardInfo(Context context, String cardNumber,
                                         ResultCallback<by.st.priormobile.network.beans.products.AlienCardInfoBean> callback) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "cardNumber", cardNumber);
        ApiCalls.post(context, PATH_ALIEN_CARD_INFO, body,
                new TypeToken<BaseResponse<by.st.priormobile.network.beans.products.AlienCardInfoBean>>() {}.getType(), callback);
    }
}
