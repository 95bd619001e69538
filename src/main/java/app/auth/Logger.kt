package app.auth

import android.util.Log

/**
 * Debug log of the app; writes to logcat under one tag.
 */
object Logger {

    private const val TAG = "PriorMobile"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun d(throwable: Throwable?) {
        Log.d(TAG, throwable?.message ?: "", throwable)
    }

    @JvmStatic
    fun debug(message: String) {
        d(message)
    }

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun e(throwable: Throwable?) {
        Log.e(TAG, throwable?.message ?: "", throwable)
    }

    @JvmStatic
    fun e(throwable: Throwable?, message: String) {
        Log.e(TAG, message, throwable)
    }

    /**
     * Logs a message built with String.format from the pattern and arguments.
     */
    @JvmStatic
    fun log(pattern: String, vararg args: Any?) {
        Log.d(TAG, if (args.isEmpty()) pattern else String.format(pattern, *args))
    }

    @JvmStatic
    fun logException(throwable: Throwable?) {
        e(throwable)
    }
}
