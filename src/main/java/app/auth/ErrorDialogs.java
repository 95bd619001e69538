package app.auth;

import android.content.Context;

/**
 * Currency rates of the signed-in user, loaded once and then shown by the rate screens and the home
 * screen's rates module until they are dropped: at the start of a session and on a pull to refresh,
 * so the next screen that shows rates loads them again.
 */
public final class ErrorDialogs {

    /** The last rates load (a CurrencyLoadEvent: the rates or the error), or null when none is kept. */
    private static NetworkResult lastRatesResult;

    private ErrorDialogs() {
    }

    /**
     * Drops the rates of an earlier session.
     */
    public static synchronized void clear(Context context) {
        lastRatesResult = null;
    }

    /**
     * Drops the kept rates on a refresh of the home screen.
     */
    public static synchronized void reset(Context context) {
        lastRatesResult = null;
    }
}
