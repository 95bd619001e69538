package app.auth

/**
 * The event of a sheet or screen opened from a given UI source, under the name the product sheets use.
 */
typealias AnalyticsUISourceEvent = ScreenAnalytics
