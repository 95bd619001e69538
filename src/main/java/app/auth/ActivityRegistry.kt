package app.auth

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The scanner's open screens, held weakly, so the scan flow knows which of its screens are still open.
 */
object ActivityRegistry {

    private val activities = ArrayList<WeakReference<Activity>>()

    @JvmStatic
    @Synchronized
    fun register(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
        activities.add(WeakReference(activity))
    }

    @JvmStatic
    @Synchronized
    fun unregister(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
    }
}
