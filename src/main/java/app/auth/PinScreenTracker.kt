/*
 * Reports PIN set and PIN change screens to Countly analytics, keeping one built event per screen
 * name. getScreen adds the given params to the shared builder and builds an event named E-PIN_
 * followed by the screen name only when none is cached. Later calls return the cached event and
 * ignore their params.
 */
package app.auth

class PinScreenTracker {
    val analytics = EventBuilder.PinScreenBuilder()
    val screens = HashMap<String, EventBuilder>()

    val defaultParams = hashMapOf("VIEW" to "UNDEFINED")

    fun getScreen(screenName: String, params: Map<String, String>?): EventBuilder {
        val screen = screens[screenName]

        return if (screen == null) {
            params?.forEach {
                analytics.addParam(it.key, it.value)
            }

            val builtScreen = analytics.build("E-PIN_$screenName")
            screens[screenName] = analytics.build("E-PIN_$screenName")

            builtScreen
        } else {
            screen
        }
    }

    fun initChangePin() {
        CountlyAnalytics.recordEvent(getScreen("initChangePin", defaultParams))
    }

    fun initSetPin(topBlockCard: Boolean) {
        val view = if (topBlockCard) "TOP_BLOCK_CARD_SCREEN" else "CARD_SCREEN"
        // Dropping the cached event forces a rebuild, so VIEW matches this call's topBlockCard
        // value.
        screens.remove("initSetPin")
        CountlyAnalytics.recordEvent(getScreen("initSetPin", hashMapOf("VIEW" to view)))
    }

    fun successChangePin() {
        CountlyAnalytics.recordEvent(getScreen("successChangePin", defaultParams))
    }

    fun successSetPin() {
        CountlyAnalytics.recordEvent(getScreen("successSetPin", defaultParams))
    }
}
