package app.auth

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/**
 * Colours the status bar of an activity; on a light colour the status bar icons are switched to dark.
 */
object StatusBarHelper {

    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(activity, colorRes)
        val window = activity.window
        window.statusBarColor = color
        val decorView = window.decorView
        // Dark icons are only readable on a light bar, so the flag follows the colour's luminance.
        decorView.systemUiVisibility = if (ColorUtils.calculateLuminance(color) > 0.5) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * Same as [setStatusBarColor].
     */
    @JvmStatic
    fun setColor(activity: Activity, @ColorRes colorRes: Int) = setStatusBarColor(activity, colorRes)
}
