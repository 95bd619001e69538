package app.auth

import by.welvanix.analytics.AnalyticsUISources

/**
 * Records that a screen was opened from the given place: an event "screen_open" carrying the
 * source.
 */
class ScreenAnalytics(analyticsUISource: AnalyticsUISources) : BaseAnalytics(analyticsUISource) {

    override fun getCategory(): String = "screen"

    fun send() = logEvent("open")
}
