/*
 * Analytics screen that reports under the name Credit; logInitOrder and send both track the
 * initOrder event.
 */
package app.auth

import by.welvanix.analytics.AnalyticsUISources

/**
 * Uses UNDEFINED_SCREEN when no UI source is passed.
 */
class CreditAnalyticsScreen @JvmOverloads constructor(analyticsUISource: AnalyticsUISources = AnalyticsUISources.UNDEFINED_SCREEN) :
    AnalyticsBase(analyticsUISource) {
    override fun getScreenName(): String {
        return "Credit"
    }

    fun logInitOrder() {
        trackEvent("initOrder")
    }

    /** Same as [logInitOrder]. */
    fun send() = logInitOrder()
}
