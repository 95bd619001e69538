package app.auth

import android.content.Intent
import by.welvanix.ui.navigation.NavigationParameter
import by.welvanix.ui.navigation.NavigationTargetType

/**
 * Reads the navigation target of a launcher shortcut from the intent that [ShortcutCreator] built;
 * an intent without a known target leads to the login screen.
 */
object NavigationParameterParser {

    @JvmStatic
    fun parse(intent: Intent): NavigationParameter<String?> {
        val value = intent.getIntExtra(ShortcutCreator.EXTRA_NAVIGATION_TARGET_TYPE, NavigationTargetType.LOGIN.value)
        val targetType = NavigationTargetType.fromValue(value) ?: NavigationTargetType.LOGIN
        return NavigationParameter(targetType, intent.dataString)
    }
}
