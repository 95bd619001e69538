package app.auth;

import android.util.Log;

/**
 * Writes errors that the user is not shown to the log.
 */
public final class ErrorLogger {

    public static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        if (error == null) return;
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }
}
