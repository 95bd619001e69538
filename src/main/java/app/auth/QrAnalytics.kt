/*
 * Reports analytics under category "QR"; logSuccessOpen logs the successOpen event through
 * BaseAnalytics.logEvent.
 */
package app.auth

import by.welvanix.analytics.AnalyticsUISources

class QrAnalytics constructor(analyticsUISource: AnalyticsUISources) : BaseAnalytics(analyticsUISource) {

  fun logSuccessOpen() = logEvent("successOpen")

  override fun getCategory(): String = "QR"
}
