package app.auth;

import android.content.Context;

import com.google.gson.reflect.TypeToken;


import org.json.JSONObject;

import java.util.List;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.beans.deposit.DepositOnlineTypeBean;
import common.DepositCreateResponse;
import common.DepositOffer;

/**
 * Requests of the signed-in user's deposits: what closing one or taking money out of one would pay, closing
 * it, taking money out to a card, and whether the deposit's cash service (ST cash) is active; opening one online
 * (its types, the rate it would be opened at, its offer, opening it).
 */
public class DepositApi {

    public static final String PATH_CLOSE_INFO = "Deposits/GetCloseInfo";
    public static final String PATH_CLOSE = "Deposits/CloseDeposit";
    public static final String PATH_TAKE_MONEY = "Deposits/TakeMoney";
    public static final String PATH_ST_CASH_ACTIVE = "Deposits/IsStCashActive";
    public static final String PATH_CAN_OPEN = "Deposits/CanOpenDeposit";
    public static final String PATH_DEPOSIT_TYPES = "Deposits/GetDepositTypes";
    public static final String PATH_CHECK_CREATE = "Deposits/CheckCreateDeposit";
    public static final String PATH_CREATE = "Deposits/CreateDeposit";
    public static final String PATH_OFFER = "Deposits/GetDepositOffer";

    /** Loads the types of deposit that can be opened online, each with its currencies and terms. */
    public static void fetchDepositTypes(Context context, final CardListCallback<DepositOnlineTypeBean> callback) {
        ApiCalls.post(context, PATH_DEPOSIT_TYPES, ApiCalls.sessionBody(),
                new TypeToken<BaseResponse<List<DepositOnlineTypeBean>>>() {}.getType(), new ResultCallback<List<DepositOnlineTypeBean>>() {
                    @Override
                    public void onSuccess(List<DepositOnlineTypeBean> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(MBNetworkException exception) {
                        callback.onError(exception);
                    }
                });
    }

    /**
     * Asks whether a deposit of this type can be opened with this amount, currency and term; the answer is the
     * rate (% a year) it would be opened at.
     *
     * @param contractType the deposit type's code
     * @param currencyCode the ISO numeric code of the deposit's currency
     * @param period       the term in months
     */
    public static void createDeposit(Context context, ResultCallback<CreateDepositResultBean> callback, String contractType,
                                     String currencyCode, double amount, int period) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "contractType", contractType);
        ApiCalls.put(body, "currCode", currencyCode);
        ApiCalls.put(body, "amount", amount);
        ApiCalls.put(body, "period", period);
        ApiCalls.post(context, PATH_CHECK_CREATE, body, new TypeToken<BaseResponse<CreateDepositResultBean>>() {}.getType(), callback);
    }

    /**
     * Opens the deposit, its first payment taken from the card.
     *
     * @param percent the rate the bank answered for it
     * @param minSum  the type's smallest first payment in this currency
     * @param cardId  the card the first payment comes from
     */
    public static void createDeposit(Context context, ResultCallback<DepositCreateResponse> callback, String contractType,
                                     String currencyCode, double amount, int period, double percent, double minSum, String cardId) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "contractType", contractType);
        ApiCalls.put(body, "currCode", currencyCode);
        ApiCalls.put(body, "amount", amount);
        ApiCalls.put(body, "period", period);
        ApiCalls.put(body, "percent", percent);
        ApiCalls.put(body, "minAmount", minSum);
        ApiCalls.put(body, "cardId", cardId);
        ApiCalls.post(context, PATH_CREATE, body, new TypeToken<BaseResponse<DepositCreateResponse>>() {}.getType(), callback);
    }

    /**
     * Loads the offer (the terms) of the deposit about to be opened.
     *
     * @param currency     the deposit's currency ("BYN")
     * @param minAmount    the smallest first payment
     * @param contractType the deposit type's code
     */
    public static void requestOffer(Context context, ResultCallback<DepositOffer> callback, String currency, int period,
                                    double rate, double minAmount, String contractType) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "currency", currency);
        ApiCalls.put(body, "period", period);
        ApiCalls.put(body, "rate", rate);
        ApiCalls.put(body, "minAmount", minAmount);
        ApiCalls.put(body, "contractType", contractType);
        ApiCalls.post(context, PATH_OFFER, body, new TypeToken<BaseResponse<DepositOffer>>() {}.getType(), callback);
    }

    /**
     * Loads what the deposit pays out.
     *
     * @param contractId the deposit contract's id
     * @param close      true for closing the whole deposit, false for taking a part out of it
     */
    public static void loadCloseInfo(Context context, ResultCallback<DepositCloseInfo> callback, String contractId, boolean close) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "contractId", contractId);
        ApiCalls.put(body, "close", close);
        ApiCalls.post(context, PATH_CLOSE_INFO, body, new TypeToken<BaseResponse<DepositCloseInfo>>() {}.getType(), callback);
    }

    /** Same as {@link #loadCloseInfo}. */
    public static void requestCloseInfo(Context context, RequestCallback<DepositCloseInfo> callback, String contractId, boolean close) {
        loadCloseInfo(context, toResultCallback(callback), contractId, close);
    }

    /**
     * Closes the deposit, paying its sum out to the chosen account.
     *
     * @param accountId      the account (card) that receives the money
     * @param amount         the sum the close info reported
     * @param contractNumber the deposit contract's number
     * @param objectId       the deposit's product id
     */
    public static void closeDeposit(Context context, ResultCallback<DepositCloseResult> callback, String accountId,
                                    String contractId, double amount, String contractNumber, String objectId) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "accountId", accountId);
        ApiCalls.put(body, "contractId", contractId);
        ApiCalls.put(body, "amount", amount);
        ApiCalls.put(body, "contractNumber", contractNumber);
        ApiCalls.put(body, "objectId", objectId);
        ApiCalls.post(context, PATH_CLOSE, body, new TypeToken<BaseResponse<DepositCloseResult>>() {}.getType(), callback);
    }

    /**
     * Moves money between a deposit and a card without closing the deposit (taking a part of it out).
     *
     * @param cardId   the card the money goes to
     * @param deposit  the deposit's identifier as the bank names it
     * @param currency the ISO code of the amount's currency
     */
    public static void addMoneyToDeposit(Context context, ResultCallback<DepositCloseResult> callback, String cardId,
                                         String deposit, double amount, String currency) {
        JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "cardId", cardId);
        ApiCalls.put(body, "deposit", deposit);
        ApiCalls.put(body, "amount", amount);
        ApiCalls.put(body, "currency", currency);
        ApiCalls.post(context, PATH_TAKE_MONEY, body, new TypeToken<BaseResponse<DepositCloseResult>>() {}.getType(), callback);
    }

    /** Asks whether the client's ST cash service is active; the answer is the envelope's boolean result. */
    public static void checkStCashActive(Context context, final ResultCallback<Boolean> callback) {
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<Boolean>(context, BaseRequest.postRequest(PATH_ST_CASH_ACTIVE, ApiCalls.sessionBody().toString()).build()) {
                    @Override
                    public Boolean parseResponse(HttpResponse response) throws MBNetworkException {
                        Boolean active = parseBoolean(response);
                        if (active == null) {
                            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no ST cash state");
                        }
                        return active;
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

    /** Same as {@link #checkStCashActive}. */
    public static void requestStCashActive(Context context, RequestCallback<Boolean> callback) {
        checkStCashActive(context, toResultCallback(callback));
    }

    /**
     * Asks whether the client may open a deposit online; the callback (e.g. {@link OpenDepositCallback})
     * goes on from the answer.
     *
     * @param host the screen the deposit is opened from
     */
    public static void openDeposit(AcodeDialogHost host, final ResultCallback<Boolean> callback) {
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<Boolean>((Context) host, BaseRequest.postRequest(PATH_CAN_OPEN, ApiCalls.sessionBody().toString()).build()) {
                    @Override
                    public Boolean parseResponse(HttpResponse response) throws MBNetworkException {
                        Boolean allowed = parseBoolean(response);
                        if (allowed == null) {
                            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no deposit opening state");
                        }
                        return allowed;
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

    /** Same as {@link #openDeposit}. */
    public static void open(AcodeDialogHost host, ResultCallback<Boolean> callback) {
        openDeposit(host, callback);
    }

    private static <T> ResultCallback<T> toResultCallback(final RequestCallback<T> callback) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException exception) {
                callback.onError(exception);
            }
        };
    }
}
