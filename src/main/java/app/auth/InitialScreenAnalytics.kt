/*
 * Analytics tracker with code "DC" that reports the initOrder event through trackEvent.
 */
package app.auth

import by.welvanix.analytics.AnalyticsUISources

class InitialScreenAnalytics : AnalyticsBase {

    /**
     * For Java callers, this also creates a no-argument constructor that uses UNDEFINED_SCREEN.
     */
    @JvmOverloads
    constructor(analyticsUISource: AnalyticsUISources = AnalyticsUISources.UNDEFINED_SCREEN) : super(analyticsUISource)

    override fun getCode(): String = "DC"

    fun trackInitOrder() {
        trackEvent("initOrder")
    }

}
