package app.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.beans.Currency;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Currency rates of the signed-in user, loaded once and then shown by the rate screens and the home
 * screen's rates module until they are dropped: at the start of a session and on a pull to refresh,
 * so the next screen that shows rates loads them again.
 */
public final class ErrorDialogs {

    /** The bank's currency rates, every channel in one list. */
    public static final String PATH_CURRENCY_RATES = "Rates/GetRates";

    /** The last rates load (a CurrencyLoadEvent: the rates or the error), or null when none is kept. */
    private static CurrencyLoadEvent lastRatesEvent;

    /** True while a rates request is under way, so screens opened meanwhile don't send another. */
    private static boolean loading;

    private ErrorDialogs() {
    }

    /**
     * Makes a CurrencyLoadEvent reach the screens on the app's event bus: the kept rates, posted on the main
     * thread after the caller returns (so a screen that registers right after this call still hears them), or
     * the answer of a new request.
     */
    public static synchronized void loadCurrencyRates(Context context) {
        if (lastRatesEvent != null && lastRatesEvent.getResponse() != null) {
            final CurrencyLoadEvent kept = lastRatesEvent;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    PriorMobileApp.getAppFromCompanion().getDependencies().post(kept);
                }
            });
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        PriorMobileApp.getAppFromCompanion().getBusRegistry().enqueue(
                new BaseRequest<CurrencyRates>(context, BaseRequest.postRequest(PATH_CURRENCY_RATES, BaseRequest.newJsonBody().toString()).build()) {
                    @Override
                    public CurrencyRates parseResponse(HttpResponse response) throws MBNetworkException {
                        BaseResponse<ArrayList<Currency>> envelope = parseBody(response, new TypeToken<BaseResponse<ArrayList<Currency>>>() {}.getType());
                        if (envelope == null || envelope.getPayload() == null) {
                            throw new MBNetworkException(MBNetworkException.UNKNOWN_ERROR, "The answer holds no rates");
                        }
                        return new CurrencyRates(envelope.getPayload());
                    }

                    @Override
                    public void onSuccess(CurrencyRates result) {
                        deliver(new CurrencyLoadEvent(result));
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        deliver(new CurrencyLoadEvent(error));
                    }
                });
    }

    /** Keeps the answer (rates or error) and posts it on the app's event bus. */
    private static void deliver(CurrencyLoadEvent event) {
        synchronized (ErrorDialogs.class) {
            loading = false;
            lastRatesEvent = event;
        }
        PriorMobileApp.getAppFromCompanion().getDependencies().post(event);
    }

    /** Pull to refresh: drops the kept rates and loads them again. */
    public static void refresh(Context context) {
        synchronized (ErrorDialogs.class) {
            lastRatesEvent = null;
        }
        loadCurrencyRates(context);
    }

    /** The kept rates, or null when none are loaded. */
    public static synchronized CurrencyRates getRates() {
        return lastRatesEvent != null ? lastRatesEvent.getResponse() : null;
    }

    /**
     * The kept rates load, for a screen shown after it was posted; an event with neither rates nor error
     * when none is kept.
     */
    public static synchronized CurrencyLoadEvent produceCurrencyEvent() {
        return lastRatesEvent != null ? lastRatesEvent : new CurrencyLoadEvent((CurrencyRates) null);
    }

    /**
     * Drops the rates of an earlier session.
     */
    public static synchronized void clear(Context context) {
        lastRatesEvent = null;
    }

    /**
     * Drops the kept rates on a refresh of the home screen.
     */
    public static synchronized void reset(Context context) {
        lastRatesEvent = null;
    }
}
