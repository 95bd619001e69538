/*
 * Static entry points for token checks, service lookups and payments. Most wrap a task in an
 * anonymous subclass that forwards onSuccess and onError to the caller's callback, then schedule
 * it on the app's bus registry. The saved-payments list is cached in the active session's
 * PaymentsCache and reused for up to 20 seconds unless a refresh is forced. loadServiceList and
 * isServiceAvailable build on that cache. pay and paySimple build the request body themselves and
 * enqueue it through enqueuePayment, which maps the ServiceResponse to a WebOplata.
 */
package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.beans.WebOplata;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;
import by.st.priormobile.beans.payment.BSServiceList;
import by.st.priormobile.network.beans.payments.free.SavePaymentBean;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PaymentRequests {

    /**
     * Passes the task's Boolean through unchanged. The callback is only dereferenced when the task
     * finishes, so a null callback fails then, not here.
     */
    public static void checkToken(Context context, String token, final ResultCallback<Boolean> callback) {
        TokenCheckTask task = new TokenCheckTask(context, token) {
            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException error) {
                callback.onError(error);
            }
        };
        PriorMobileApp.getAppFromCompanion().getBusRegistry().schedule(task);
    }

    /**
     * Same forwarding pattern as checkToken, but the task receives a list of token ids instead of
     * a single code.
     */
    public static void checkTokenIds(Context context, List<Integer> tokenIds, final ResultCallback<Boolean> callback) {
        TokenIdsCheckTask task = new TokenIdsCheckTask(context, tokenIds) {
            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException error) {
                callback.onError(error);
            }
        };
        PriorMobileApp.getAppFromCompanion().getBusRegistry().schedule(task);
    }

    /**
     * Same forwarding pattern, checking a token id together with a device value.
     */
    public static void checkTokenPair(Context context, String tokenId, String tokenDevice, final ResultCallback<Boolean> callback) {
        TokenPairCheckTask task = new TokenPairCheckTask(context, tokenId, tokenDevice) {
            @Override
            public void onSuccess(Boolean result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException error) {
                callback.onError(error);
            }
        };
        PriorMobileApp.getAppFromCompanion().getBusRegistry().schedule(task);
    }

    /**
     * Forwards the task's ServiceDetails unchanged; the token is handed to the task along with the
     * service.
     */
    public static void getServiceDetails(Context context, BSService service, String token, final ResultCallback<ServiceDetails> callback) {
        ServiceDetailsTask task = new ServiceDetailsTask(context, service, token) {
            @Override
            public void onSuccess(ServiceDetails result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(MBNetworkException error) {
                callback.onError(error);
            }
        };
        PriorMobileApp.getAppFromCompanion().getBusRegistry().schedule(task);
    }

    /**
     * The host is cast to Context, so it must be a Context or this throws ClassCastException. A
     * null service answers false at once, with no network call. A load error is also reported as
     * false, so callers cannot tell a failure from an absent service.
     */
    public static void isServiceAvailable(AcodeDialogHost host, final BSService service, final BooleanCallback<Boolean> callback) {
        if (service == null) {
            callback.onResult(false);
            return;
        }
        PaymentRequests.loadServiceList((Context) host, new ResultCallback<BSServiceList>() {
            @Override
            public void onError(MBNetworkException error) {
                callback.onResult(false);
            }

            @Override
            public void onSuccess(BSServiceList result) {
                callback.onResult(result.hasEquivalentService(service));
            }
        });
    }

    /**
     * Passes force as false, so the list may come from a cache up to 20 seconds old. Mapping to
     * BSService runs again on every call, because only the raw beans are cached.
     */
    public static void loadServiceList(Context context, final ResultCallback<BSServiceList> callback) {
        loadSavedPayments(context, new ResultCallback<List<SavePaymentBean>>() {
            @Override
            public void onError(MBNetworkException error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(List<SavePaymentBean> result) {
                ServiceMapper mapper = new ServiceMapper();
                List<BSService> list = mapper.map(result);
                BSServiceList serviceList = new BSServiceList(list);
                callback.onSuccess(serviceList);
            }
        }, false);
    }

    /**
     * With no active session this returns without calling the callback at all, so the caller never
     * hears back.
     */
    public static void loadSavedPayments(Context context, final ResultCallback<List<SavePaymentBean>> callback, boolean force) {
        UserSession activeSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (activeSession == null) {
            return;
        }
        PaymentsCache cache = activeSession.getPaymentsCache();
        // The cache is used only when it exists, holds a non-null list and force is false. For
        // example, a timestamp 15 000 ms old gives a delta of 15 000, which is not above 20 000,
        // so the cached list is used; at 25 000 ms it refetches. A delta of exactly 20 000 still
        // uses the cache.
        if (cache != null && cache.getPayments() != null && !force) {
            long timeDelta = System.currentTimeMillis() - cache.getTimestamp();
            if (timeDelta > TimeUnit.SECONDS.toMillis(20L)) {
                fetchSavedPayments(context, callback);
            } else {
                // This path calls back synchronously, before the method returns, unlike the fetch
                // paths, which call back when the task completes.
                callback.onSuccess(cache.getPayments());
            }
        } else {
            fetchSavedPayments(context, callback);
        }
    }

    /**
     * Each successful fetch replaces the session's cache with a new PaymentsCache around the
     * result. LoadingIndicator.hide runs after the callback on both outcomes, although nothing
     * here shows the indicator.
     */
    public static void fetchSavedPayments(final Context context, final ResultCallback<List<SavePaymentBean>> callback) {
        SavedPaymentsTask task = new SavedPaymentsTask(context) {
            @Override
            public void onSuccess(List<SavePaymentBean> result) {
                UserSession activeSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
                if (activeSession != null) {
                    // If the session ended while the request was in flight, the result is not
                    // cached but is still delivered to the callback.
                    activeSession.setPaymentsCache(new PaymentsCache(result));
                }
                callback.onSuccess(result);
                LoadingIndicator.hide(context);
            }

            @Override
            public void onError(MBNetworkException error) {
                callback.onError(error);
                LoadingIndicator.hide(context);
            }
        };
        PriorMobileApp.getAppFromCompanion().getBusRegistry().schedule(task);
    }

    /**
     * The response is mapped to a WebOplata inside onSuccess, so the callback only ever sees the
     * mapped object.
     */
    public static void createPayment(Context context, String token, String pin, BSService service, BSServiceInfo info, final ResultCallback<WebOplata> callback) {
        PaymentCreateTask task = new PaymentCreateTask(context, token, pin, service, info) {
            @Override
            public void onSuccess(ServiceResponse response) {
                PaymentMapper mapper = new PaymentMapper();
                WebOplata sub = mapper.map(response);
                callback.onSuccess(sub);
            }

            @Override
            public void onError(MBNetworkException error) {
                callback.onError(error);
            }
        };
        PriorMobileApp.getAppFromCompanion().getBusRegistry().schedule(task);
    }

    /**
     * Same mapping as createPayment; the card number goes to the task instead of a form.
     */
    public static void createPaymentByService(Context context, String token, BSService service, String cardNumber, final ResultCallback<WebOplata> callback) {
        PaymentByServiceTask task = new PaymentByServiceTask(context, token, service, cardNumber) {
            @Override
            public void onSuccess(ServiceResponse response) {
                PaymentMapper mapper = new PaymentMapper();
                WebOplata sub = mapper.map(response);
                callback.onSuccess(sub);
            }

            @Override
            public void onError(MBNetworkException error) {
                callback.onError(error);
            }
        };
        PriorMobileApp.getAppFromCompanion().getBusRegistry().schedule(task);
    }

    /**
     * Pays a saved payment from the card with its filled-in form ({@link PaymentCreateTask}); the saved
     * payment's id goes along as selfItemId.
     */
    public static void pay(Context context, String cardId, String selfItemId, BSService service, BSServiceInfo info,
                           final ResultCallback<WebOplata> callback) {
        // The second argument of buildBody is left null. selfItemId is added to the finished body
        // afterwards.
        org.json.JSONObject body = PaymentCreateTask.buildBody(cardId, null, service, info);
        ApiCalls.put(body, "selfItemId", selfItemId);
        enqueuePayment(context, PaymentCreateTask.PATH, body, callback);
    }

    /**
     * Pays a saved payment as saved, without a form ({@link PaymentByServiceTask}); for a transfer
     * abroad the code of the transfer's target goes along, null otherwise.
     */
    public static void paySimple(Context context, String cardId, BSService service, String targetCode,
                                 final ResultCallback<WebOplata> callback) {
        // The third argument of buildBody is left null.
        org.json.JSONObject body = PaymentByServiceTask.buildBody(cardId, service, null);
        // When targetCode is null the key is left out of the body entirely, not sent as null.
        if (targetCode != null) {
            ApiCalls.put(body, "targetCode", targetCode);
        }
        enqueuePayment(context, PaymentByServiceTask.PATH, body, callback);
    }

    /**
     * Unlike the other methods, this uses the registry's enqueue rather than schedule, with an
     * inline BaseRequest. The body is serialized when the request is built, so later changes to
     * the JSONObject are not sent.
     */
    static void enqueuePayment(Context context, String path, org.json.JSONObject body,
                                       final ResultCallback<WebOplata> callback) {
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<ServiceResponse>(context, BaseRequest.postRequest(path, body.toString()).build()) {
                    @Override
                    public ServiceResponse parseResponse(HttpResponse response) throws MBNetworkException {
                        // Both payment paths parse their reply through
                        // PaymentByServiceTask.readPayment, whichever PATH was posted to.
                        return PaymentByServiceTask.readPayment(this, response);
                    }

                    @Override
                    public void onSuccess(ServiceResponse result) {
                        callback.onSuccess(new PaymentMapper().map(result));
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onError(error);
                    }
                });
    }
}
