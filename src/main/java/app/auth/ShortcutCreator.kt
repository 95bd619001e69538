/*
 * Calls to addShortcut chain, each appending one ShortcutInfo, and build hands back the collected
 * list; registering them with the launcher is left to the caller. Each shortcut's id is
 * "shortcut_" plus the lowercased enum name, so CURRENCY gives "shortcut_currency". Its short and
 * long labels are the same string.
 */
package app.auth

import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.os.Build
import by.st.priormobile.R
import by.welvanix.ui.navigation.NavigationTargetType

/**
 * Collects the app's dynamic launcher shortcuts; each one opens the shortcut router activity
 * ([ROUTER_ACTIVITY]) with its navigation target type in the [EXTRA_NAVIGATION_TARGET_TYPE] extra.
 */
@TargetApi(Build.VERSION_CODES.N_MR1)
class ShortcutCreator(private val context: Context) {

    /**
     * Grows with every addShortcut call and is never cleared, so a build after more additions
     * returns the earlier shortcuts too.
     */
    private val shortcuts = ArrayList<ShortcutInfo>()

    fun addShortcut(targetType: NavigationTargetType): ShortcutCreator {
        val intent = Intent().setClassName(context, ROUTER_ACTIVITY)
            .setAction(Intent.ACTION_VIEW)
            .putExtra(EXTRA_NAVIGATION_TARGET_TYPE, targetType.value)
        val label = context.getString(labelOf(targetType))
        shortcuts.add(
            ShortcutInfo.Builder(context, "shortcut_" + targetType.name.lowercase())
                .setShortLabel(label)
                .setLongLabel(label)
                .setIntent(intent)
                .build()
        )
        return this
    }

    /**
     * Returns a copy, so later additions do not change a list already handed out.
     */
    fun build(): List<ShortcutInfo> = ArrayList(shortcuts)

    /**
     * Any target type not listed here gets the generic open-app label.
     */
    private fun labelOf(targetType: NavigationTargetType): Int = when (targetType) {
        NavigationTargetType.ONE_BUTTON_PAYMENT -> R.string.shortcut_one_button_payment
        NavigationTargetType.TRANSFER_TO_CARD -> R.string.shortcut_transfer_to_card
        NavigationTargetType.CURRENCY -> R.string.shortcut_currency
        NavigationTargetType.QR_SCANNER -> R.string.shortcut_qr_scanner
        else -> R.string.shortcut_open_app
    }

    companion object {
        /** Intent extra holding [NavigationTargetType.value]. */
        const val EXTRA_NAVIGATION_TARGET_TYPE = "navigationTargetType"

        /** The activity that turns a shortcut into navigation. */
        const val ROUTER_ACTIVITY = "by.st.priormobile.activities.shortcut.RouterActivity"
    }
}
