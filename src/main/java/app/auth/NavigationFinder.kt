package app.auth

import android.app.Activity
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.Navigation

/**
 * Finds the navigation controller of a navigation host placed in an activity's layout.
 */
object NavigationFinder {

    /**
     * @param viewId id of the navigation host view in the activity's layout
     * @throws IllegalStateException when that view has no navigation controller
     */
    @JvmStatic
    fun findController(activity: Activity, @IdRes viewId: Int): NavController =
        Navigation.findNavController(activity, viewId)
}
