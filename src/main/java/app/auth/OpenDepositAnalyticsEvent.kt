package app.auth

import by.welvanix.analytics.AnalyticsUISources

/**
 * Reports that the user started opening a deposit: the event "Deposit_initOrder" with the UI source
 * it was started from.
 */
class OpenDepositAnalyticsEvent @JvmOverloads constructor(
    analyticsUISource: AnalyticsUISources = AnalyticsUISources.UNDEFINED_SCREEN
) : AnalyticsBase(analyticsUISource) {

    override fun getScreenName(): String = "Deposit"

    fun send() = trackEvent("initOrder")
}
