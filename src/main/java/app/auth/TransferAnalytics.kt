package app.auth

import by.welvanix.analytics.AnalyticsUISources

/**
 * Steps of a transfer by card number: the screen opened, the transfer started and the transfer
 * sent for confirmation; each event carries the screen it came from.
 */
class TransferAnalytics @JvmOverloads constructor(
    analyticsUISource: AnalyticsUISources = AnalyticsUISources.TRANSFERS_BY_CARD_NUMBER_SCREEN
) : BaseAnalytics(analyticsUISource) {

    override fun getCategory(): String = "transfer"

    fun trackEvent() = logEvent("open")

    fun trackTransferStart() = logEvent("start")

    fun trackConfirmation() = logEvent("confirm")
}
