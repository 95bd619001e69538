package app.auth

import by.welvanix.analytics.AnalyticsUISources

/**
 * Base of the feature analytics: each event is named "<category>_<action>" and carries the screen it
 * was started from.
 */
abstract class BaseAnalytics(private val analyticsUISource: AnalyticsUISources) {

    /** Category that prefixes every event name of the feature. */
    abstract fun getCategory(): String

    protected fun logEvent(action: String) {
        val event = EventBuilder.Builder()
            .add("UI_SOURCE", analyticsUISource.name)
            .build(getCategory() + "_" + action)
        CountlyAnalytics.recordEvent(event)
    }
}
