package app.auth

import android.app.Activity

/**
 * Tells analytics when a tracked screen comes to the foreground and when it leaves it. A null activity
 * (a fragment already detached) is not tracked.
 */
object ScreenTracker {

    @JvmStatic
    fun trackResume(activity: Activity?) {
        activity?.let { CountlyAnalytics.onStart(it) }
    }

    @JvmStatic
    fun trackPause(activity: Activity?) {
        if (activity != null) {
            CountlyAnalytics.onStop()
        }
    }

    /** Same as [trackResume]. */
    @JvmStatic
    fun onResume(activity: Activity?) = trackResume(activity)

    /** Same as [trackPause]. */
    @JvmStatic
    fun onStop(activity: Activity?) = trackPause(activity)

    /** Same as [trackResume]. */
    @JvmStatic
    fun register(activity: Activity?) = trackResume(activity)

    /** Same as [trackPause]. */
    @JvmStatic
    fun unregister(activity: Activity?) = trackPause(activity)
}
