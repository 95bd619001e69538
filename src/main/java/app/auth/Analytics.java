package app.auth;

import android.app.Activity;
import android.content.Context;

import ly.count.android.sdk.Countly;

/**
 * Sends screens, events and handled exceptions to the analytics server (Countly); does nothing
 * until analytics has been initialised.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void trackScreen(Activity activity, String screenName) {
        if (!Countly.sharedInstance().isInitialized()) return;
        Countly.sharedInstance().recordView(screenName);
    }

    /**
     * Counts one occurrence of the named event.
     */
    public static void logEvent(Context context, String eventName) {
        if (!Countly.sharedInstance().isInitialized()) return;
        Countly.sharedInstance().recordEvent(eventName, 1);
    }

    public static void logException(Exception exception) {
        if (!Countly.sharedInstance().isInitialized()) return;
        Countly.sharedInstance().recordHandledException(exception);
    }
}
