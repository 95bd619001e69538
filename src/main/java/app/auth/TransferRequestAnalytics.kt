/*
 * Logs transfer-request events under the category TransferRequest through AnalyticsBase. The UI
 * source defaults to an undefined screen, and @JvmOverloads also gives Java callers a no-argument
 * constructor.
 */
package app.auth

import by.welvanix.analytics.AnalyticsUISources

class TransferRequestAnalytics @JvmOverloads constructor(
    analyticsUISource: AnalyticsUISources = AnalyticsUISources.UNDEFINED_SCREEN
) : AnalyticsBase(analyticsUISource) {

    override fun getCategoryName(): String = "TransferRequest"

    fun sendInitRequest() {
        logEvent("initRequest")
    }

    fun sendMakeRequest() {
        logEvent("makeRequest")
    }

    fun sendSuccessRequestByQR() {
        logEvent("successRequestByQR")
    }
}
