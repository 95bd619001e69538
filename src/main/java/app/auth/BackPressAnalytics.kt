package app.auth

import android.app.Activity

/**
 * Counts presses of back (the system button and the toolbar arrow) on a screen, as one analytics
 * event named after the screen's activity.
 */
object BackPressAnalytics {

    @JvmStatic
    fun trackBackPress(activity: Activity) {
        Analytics.logEvent(activity, activity.javaClass.simpleName + "_BackPress")
    }
}
