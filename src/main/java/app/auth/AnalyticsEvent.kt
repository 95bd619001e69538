package app.auth

/**
 * The event of a screen or sheet opened from a given UI source, under the name the card screens use.
 */
typealias AnalyticsEvent = ScreenAnalytics

/** Same event under the name the product order items use. */
typealias AnalyticsUiEvent = ScreenAnalytics
