package app.auth

import android.util.Log

private const val ANALYTICS_TAG = "Analytics"

/** Debug log line of the analytics wrapper. */
internal fun logMessage(message: String) {
    Log.d(ANALYTICS_TAG, message)
}

/** Error log line of the analytics wrapper, with the failure that was reported. */
internal fun logError(error: Throwable, message: String) {
    Log.e(ANALYTICS_TAG, message, error)
}
