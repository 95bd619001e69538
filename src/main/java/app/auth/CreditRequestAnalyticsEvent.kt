package app.auth

/**
 * The credit analytics, whose [CreditAnalyticsScreen.send] reports the start of a credit order, under
 * the name the credit request items use.
 */
typealias CreditRequestAnalyticsEvent = CreditAnalyticsScreen
