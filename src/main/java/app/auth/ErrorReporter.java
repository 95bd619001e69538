package app.auth;

import android.util.Log;

/**
 * Reports errors that the app handled: to the log and, for exceptions, to the analytics server.
 */
public final class ErrorReporter {

    public static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        if (error == null) return;
        log(error);
        if (error instanceof Exception) {
            Analytics.logException((Exception) error);
        }
    }

    public static void log(Throwable error) {
        if (error == null) return;
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
