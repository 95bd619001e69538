/*
 * Static entry points that build server requests for currency rates, texts, card and account info,
 * payment services, payment status, web and QR payments, operation details, saved payments and
 * service search, then hand each request to the app's bus registry. Most methods wrap a request
 * class in an anonymous subclass whose result and error hooks forward to the caller's callback. A
 * few instead assemble a JSON body with ApiCalls and post it to a path, or go through
 * PaymentRequests. Many methods are aliases that only forward to another one, some with a default
 * flag. Methods that return the request let the caller keep a handle on it; the rest return
 * nothing.
 */
package app.auth;

import android.content.Context;
import android.text.TextUtils;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.beans.WebOplata;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;
import by.st.priormobile.beans.payment.BSServiceList;
import by.st.priormobile.beans.payment.CurrencyRateBean;

/**
 * Holds no mutable state; every member is static and each call builds a fresh request object.
 */
public class CurrencyRateApi {

    /**@see CurrencyRateRequest*/
    public static CurrencyRateRequest requestCurrencyRate(Context context,
                                                 int avCurrencyId,
                                                 int ownCurrencyId,
                                                 double amount,
                                                 final RequestCallback<CurrencyRateBean> callback) {
        // Delegates with the payment-currency flag fixed at false.
        return requestCurrencyRateWithFlag(context, avCurrencyId, ownCurrencyId, amount, callback, false);
    }

    /** @see CurrencyRateRequest */
    public static CurrencyRateRequest requestCurrencyRateWithFlag(Context context,
                                                         int avCurrencyId,
                                                         int ownCurrencyId,
                                                         double amount,
                                                         final RequestCallback<CurrencyRateBean> callback,
                                                         boolean paymentCurrency) {
        // The callback is used only inside the two hooks and is not passed to the request
        // constructor, so building the request never touches it.
        CurrencyRateRequest request = new CurrencyRateRequest(context, avCurrencyId, ownCurrencyId, amount, paymentCurrency) {

            @Override
            public void handleResult(CurrencyRateBean payload) {
                callback.onSuccess(payload);
            }

            @Override
            public void handleError(MBNetworkException e) {
                callback.onFailure(e);
            }
        };
        // The request is enqueued before it is returned, so the caller gets an already submitted
        // request and does not start it again.
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(request);
        return request;
    }

    /** Same as {@link #requestCurrencyRateWithFlag}, for a {@link ResultCallback}. */
    public static CurrencyRateRequest loadRate(Context context, int avCurrencyId, int ownCurrencyId, double amount,
                                               final ResultCallback<CurrencyRateBean> callback, boolean paymentCurrency) {
        // Adapts the ResultCallback to a RequestCallback so both callback styles share one request
        // path; result and error pass through unchanged.
        return requestCurrencyRateWithFlag(context, avCurrencyId, ownCurrencyId, amount, new RequestCallback<CurrencyRateBean>() {
            @Override
            public void onSuccess(CurrencyRateBean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException error) {
                callback.onError(error);
            }
        }, paymentCurrency);
    }

    /** Same as {@link #loadRate(Context, int, int, double, ResultCallback, boolean)} without the payment flag. */
    public static CurrencyRateRequest loadRate(Context context, int avCurrencyId, int ownCurrencyId, double amount,
                                               ResultCallback<CurrencyRateBean> callback) {
        return loadRate(context, avCurrencyId, ownCurrencyId, amount, callback, false);
    }

    /** Same as {@link #loadRate(Context, int, int, double, ResultCallback, boolean)}. */
    public static CurrencyRateRequest getRate(Context context, int avCurrencyId, int ownCurrencyId, double amount,
                                              ResultCallback<CurrencyRateBean> callback, boolean paymentCurrency) {
        return loadRate(context, avCurrencyId, ownCurrencyId, amount, callback, paymentCurrency);
    }

    /** Same as {@link #loadRate(Context, int, int, double, ResultCallback)}. */
    public static CurrencyRateRequest getRate(Context context, int avCurrencyId, int ownCurrencyId, double amount,
                                              ResultCallback<CurrencyRateBean> callback) {
        // Example: getRate(ctx, 1, 2, 10.0, cb) goes through loadRate and ends in
        // requestCurrencyRateWithFlag(ctx, 1, 2, 10.0, adapter, false).
        return loadRate(context, avCurrencyId, ownCurrencyId, amount, callback, false);
    }

    /** Same as {@link #requestCurrencyRateWithFlag}. */
    public static CurrencyRateRequest requestRate(Context context, int avCurrencyId, int ownCurrencyId, double amount,
                                                  RequestCallback<CurrencyRateBean> callback, boolean paymentCurrency) {
        // Only a rename of requestCurrencyRateWithFlag; the arguments are passed on in the same
        // order.
        return requestCurrencyRateWithFlag(context, avCurrencyId, ownCurrencyId, amount, callback, paymentCurrency);
    }

    /** Same as {@link #requestCurrencyRate}. */
    public static CurrencyRateRequest requestRate(Context context, int avCurrencyId, int ownCurrencyId, double amount,
                                                  RequestCallback<CurrencyRateBean> callback) {
        return requestCurrencyRate(context, avCurrencyId, ownCurrencyId, amount, callback);
    }

    /**@see TextRequest*/
    public static void requestText(Context context, String brandTypeId, final RequestCallback<String> callback) {
        // The payload is a raw String, not a bean; nothing is returned, so the caller keeps no
        // reference to this request.
        TextRequest request = new TextRequest(context, brandTypeId) {
            @Override
            public void handleResult(String payload) {
                callback.onSuccess(payload);
            }

            @Override
            public void handleError(MBNetworkException e) {
                callback.onFailure(e);
            }
        };
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(request);
    }

    /** @see CardInfoRequest */
    public static void requestCardInfo(Context context, final RequestCallback<CardInfoBean> callback) {
        // Takes only the context, so the request itself carries no card or account selection from
        // this method.
        CardInfoRequest request = new CardInfoRequest(context) {
            @Override
            public void handleResult(CardInfoBean payload) {
                callback.onSuccess(payload);
            }

            @Override
            public void handleError(MBNetworkException e) {
                callback.onFailure(e);
            }
        };
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(request);
    }

    /**@see AccountInfoRequest*/
    public static void requestAccountInfo(Context context,
                                                  String registryId,
                                                  String accountId,
                                                  final RequestCallback<AccountInfoBean> callback) {

        // Context and callback are checked up front here, unlike the other request methods of this
        // class.
        Preconditions2.requireNotNull(context, "Android context must not be null");
        Preconditions2.requireNotNull(callback, "Callback account must not be null");

        AccountInfoRequest request = new AccountInfoRequest(context, registryId, accountId) {

            @Override
            public void handleResult(AccountInfoBean payload) {
                callback.onSuccess(payload);
            }

            @Override
            public void handleError(MBNetworkException e) {
                callback.onFailure(e);
            }
        };
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(request);
    }

    /**@see ServiceInfoRequest*/
    public static void requestServiceInfo(final Context context,
                                          String cardId,
                                          final BSService service,
                                          final BSServiceInfo contractBean,
                                          final RequestCallback<BSServiceInfo> callback) {
        // contractBean is passed to the request and is also the fallback source of the payment
        // account in handleResult.
        ServiceInfoRequest request = new ServiceInfoRequest(context, cardId, service, contractBean) {
            @Override
            public void handleResult(BSServiceInfo payload) {
                // When the response carries no payment account, it falls back to the one in
                // contractBean (null if contractBean is null). Otherwise the response value is
                // copied onto service when there is one, so later requests that use service carry
                // the same account.
                if (TextUtils.isEmpty(payload.getPaymentAccount())) {
                    payload.setPaymentAccount((contractBean == null ? null : contractBean
                            .getPaymentAccount()));
                } else if (service != null) {
                    service.setPaymentAccount(payload.getPaymentAccount());
                }
                // The callback always gets the same payload object, after any payment-account
                // change above.
                callback.onSuccess(payload);
            }

            @Override
            public void handleError(MBNetworkException e) {
                callback.onFailure(e);
            }
        };
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(request);
    }

    /**@see ServiceListRequest*/
    public static void requestServiceList(Context context,
                                          String culture,
                                          String linkedAccount,
                                          final RequestCallback<BSServiceList> callback) {
        // culture and linkedAccount go to the request as given; nothing here checks them.
        ServiceListRequest request = new ServiceListRequest(context, culture, linkedAccount) {
            @Override
            public void handleResult(BSServiceList payload) {
                callback.onSuccess(payload);
            }

            @Override
            public void handleError(MBNetworkException e) {
                callback.onFailure(e);
            }
        };
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(request);
    }

    /**@see PaymentStatusRequest*/
    public static NetworkRequest<PaymentStatusBean> requestPaymentStatus(Context context,
                                                          final String rnn,
                                                          final int paymentId,
                                                          final int paymentType,
                                                          final int amountCents,
                                                          RequestCallback<PaymentStatusBean> callback) {
        // The request is returned typed as NetworkRequest, so the caller sees only the generic
        // request type.
        final PaymentStatusRequest request = new PaymentStatusRequest(context, rnn, paymentId, paymentType, amountCents) {
            @Override
            public void handleResult(PaymentStatusBean payload) {
                callback.onSuccess(payload);
            }

            @Override
            public void handleError(MBNetworkException e) {
                callback.onFailure(e);
            }
        };
        // Enqueued before return, like requestCurrencyRateWithFlag, so the returned object is a
        // handle, not something to start.
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(request);
        return request;
    }

    /** @see WebPaymentRequest */
    public static void requestWebPayment(Context context,
                                         String numDoc,
                                         final BSService service,
                                         final BSServiceInfo info,
                                         final RequestCallback<WebOplata> callback) {
        // The server answers with a ServiceResponse; a new PaymentMapper per result turns it into
        // the WebOplata that the callback receives.
        WebPaymentRequest request = new WebPaymentRequest(context, numDoc, service, info) {
            @Override
            public void handleResult(ServiceResponse payload) {
                callback.onSuccess(new PaymentMapper().map(payload));
            }

            @Override
            public void handleError(MBNetworkException e) {
                callback.onFailure(e);
            }
        };
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(request);
    }

    /** @see WebPaymentCodeRequest */
    public static void requestWebPaymentWithCode(Context context,
                                                 String numDoc,
                                                 final BSService service,
                                                 final BSServiceInfo info,
                                                 String code,
                                                 final RequestCallback<WebOplata> callback) {
        // Same flow as requestWebPayment with code added to the request; the request is created
        // inline and no reference to it is kept.
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(new WebPaymentCodeRequest(context, numDoc, service, info, code) {
            @Override
            public void handleResult(ServiceResponse payload) {
                callback.onSuccess(new PaymentMapper().map(payload));
            }

            @Override
            public void handleError(MBNetworkException e) {
                callback.onFailure(e);
            }
        });
    }

    /**@see OperationDetailsRequest*/
    public static void requestOperationDetails(Context context,
                                        long paymentId,
                                        String culture,
                                        final RequestCallback<OperationDetailsBean> callback) {
        OperationDetailsRequest request = new OperationDetailsRequest(context, paymentId, culture) {
            @Override
            public void handleResult(OperationDetailsBean payload) {
                callback.onSuccess(payload);
            }

            @Override
            public void handleError(MBNetworkException e) {
                callback.onFailure(e);
            }
        };
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(request);
    }

    /**@see QrPaymentRequest*/
    public static void requestQrPayment(Context context,
                                        Long cardId,
                                        String qrValue,
                                        final NetworkCallback<PaymentResponse> callback) {
        // QrPaymentRequest is overridden through onSuccess and onError rather than handleResult
        // and handleError, and both forward to a NetworkCallback with the same method names.
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(new QrPaymentRequest(context, cardId, qrValue) {
            @Override
            public void onSuccess(PaymentResponse result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * The services under a node of the payment tree that can be paid from the card; an empty
     * parent id asks for the top of the tree.
     */
    public static void fetchServices(Context context, String cardId, String parentId,
                                     ResultCallback<BSServiceList> callback) {
        // sessionBody gives the starting JSON object; cardId and parentId are added to it, and the
        // answer is read as a BaseResponse wrapping a BSServiceList.
        org.json.JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "cardId", cardId);
        ApiCalls.put(body, "parentId", parentId);
        // The anonymous TypeToken keeps the generic BaseResponse<BSServiceList> type at run time
        // so Gson can parse the nested payload; the path is ServiceListRequest.PATH rather than
        // one of this class.
        ApiCalls.post(context, ServiceListRequest.PATH, body,
                new com.google.gson.reflect.TypeToken<BaseResponse<BSServiceList>>() {}.getType(), callback);
    }

    /** Same as {@link #fetchServices}. */
    public static void getCardServices(Context context, String cardId, String parentId,
                                       ResultCallback<BSServiceList> callback) {
        // Only forwards, with the same arguments in the same order.
        fetchServices(context, cardId, parentId, callback);
    }

    /** Path of the services whose payment repays a credit early. */
    public static final String PATH_PREPAYMENT_PRODUCTS = "Credits/GetPrepaymentServices";

    /** The services whose payment repays one of the client's credits early, in part or in full. */
    public static void getPrepaymentProducts(Context context, ResultCallback<PrepaymentResponse> callback) {
        // Sends only the starting body, with no parameters of its own, and parses a BaseResponse
        // wrapping a PrepaymentResponse.
        ApiCalls.post(context, PATH_PREPAYMENT_PRODUCTS, ApiCalls.sessionBody(),
                new com.google.gson.reflect.TypeToken<BaseResponse<PrepaymentResponse>>() {}.getType(), callback);
    }

    /**
     * Pays the service with the filled-in form from the card; when the form asks for it, the bank
     * also saves the payment to the user's payments under the given name.
     */
    public static void makePayment(Context context, String cardId, BSService service, BSServiceInfo info,
                                   String paymentName, final ResultCallback<WebOplata> callback) {
        // buildBody gets null as its second argument; the two fields put next extend that same
        // body before it is sent.
        org.json.JSONObject body = PaymentCreateTask.buildBody(cardId, null, service, info);
        // The flag is false whenever info is null, so a call without a form never asks for saving.
        ApiCalls.put(body, "saveToSelfPayments", info != null && info.isSaveToSelfPayments());
        ApiCalls.put(body, "paymentName", paymentName);
        // PaymentRequests.enqueuePayment sends the body to PaymentCreateTask.PATH and reports to
        // the same callback.
        PaymentRequests.enqueuePayment(context, PaymentCreateTask.PATH, body, callback);
    }

    /**
     * Looks the service and account up among the user's saved payments (see
     * {@link PaymentRequests#loadSavedPayments}).
     */
    public static void checkSelfPayment(Context context, final String serviceId, final String paymentAccount,
                                        final ResultCallback<SelfPaymentInfo> callback) {
        // Loads the whole saved-payments list and matches in memory, so the answer reflects that
        // list as loaded for this call.
        PaymentRequests.loadSavedPayments(context, new ResultCallback<java.util.List<by.st.priormobile.network.beans.payments.free.SavePaymentBean>>() {
            @Override
            public void onSuccess(java.util.List<by.st.priormobile.network.beans.payments.free.SavePaymentBean> payments) {
                // The first payment whose service id and account both match wins; TextUtils.equals
                // treats two nulls as equal, so a null serviceId and paymentAccount match a saved
                // payment with neither set.
                for (by.st.priormobile.network.beans.payments.free.SavePaymentBean payment : payments) {
                    if (TextUtils.equals(payment.getServiceId(), serviceId)
                            && TextUtils.equals(payment.getPaymentAccount(), paymentAccount)) {
                        // The saved name is handed back with true, so the caller can show which
                        // saved payment this is.
                        callback.onSuccess(new SelfPaymentInfo(payment.getPaymentName(), true));
                        return;
                    }
                }
                // No match, including an empty list, is reported as success with an empty name and
                // false, not as an error.
                callback.onSuccess(new SelfPaymentInfo("", false));
            }

            @Override
            public void onError(MBNetworkException error) {
                // A failure to load the saved list reaches the callback unchanged, so the caller
                // cannot tell it from other network errors.
                callback.onError(error);
            }
        }, false);
    }

    /** Path of the search in the service catalogue. */
    public static final String PATH_SEARCH_SERVICES = "Payments/SearchServices";

    /**
     * One page of a search in the service catalogue by name; the returned request can be cancelled
     * when a newer search starts, and then tells the callback nothing.
     *
     * @param page   the page number, from 1
     * @param offset where the page starts, as the previous page answered
     * @param count  how many services a page holds at most
     */
    public static common.ServiceRequest searchServices(Context context, String query, int page, int offset, int count,
                                                       final ResultCallback<common.ServicesPage> callback) {
        // The four search values go into the body as given and none is checked; for example, page
        // 1 with offset 0 and count 20, then page 2 with the offset the first answer gave.
        org.json.JSONObject body = ApiCalls.sessionBody();
        ApiCalls.put(body, "query", query);
        ApiCalls.put(body, "page", page);
        ApiCalls.put(body, "offset", offset);
        ApiCalls.put(body, "count", count);
        // Built from BaseRequest.postRequest instead of a dedicated request class, so
        // parseResponse below decides what counts as a result.
        common.ServiceRequest request = new common.ServiceRequest(context,
                BaseRequest.postRequest(PATH_SEARCH_SERVICES, body.toString()).build()) {
            @Override
            public common.ServicesPage parseResponse(HttpResponse response) throws MBNetworkException {
                // The answer is parsed as a BaseResponse wrapping a ServicesPage, using a
                // TypeToken for the generic type.
                BaseResponse<common.ServicesPage> envelope = parseJsonResponse(response,
                        new com.google.gson.reflect.TypeToken<BaseResponse<common.ServicesPage>>() {}.getType());
                // A missing envelope or payload becomes an UNKNOWN_ERROR exception, so
                // parseResponse never returns null.
                if (envelope == null || envelope.getPayload() == null) {
                    throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no result");
                }
                return envelope.getPayload();
            }

            @Override
            public void onSuccess(common.ServicesPage result) {
                // The check runs at delivery time, so a search cancelled after its answer was
                // parsed is still dropped.
                if (!isCancelled()) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(MBNetworkException error) {
                // Errors are gated the same way, so a cancelled search reports neither a page nor
                // an error.
                if (!isCancelled()) {
                    callback.onError(error);
                }
            }
        };
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(request);
        // The returned handle is the same object whose isCancelled gates both callbacks.
        return request;
    }
}
