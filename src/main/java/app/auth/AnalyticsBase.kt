package app.auth

import by.welvanix.analytics.AnalyticsUISources

/**
 * Base of the feature analytics whose events are named "<category>_<action>" and carry the screen
 * they were started from plus any parameters the feature adds. Features name their category
 * through one of the overridable names below (each asks the next one unless overridden).
 */
abstract class AnalyticsBase @JvmOverloads constructor(
    private val analyticsUISource: AnalyticsUISources = AnalyticsUISources.UNDEFINED_SCREEN
) {

    private val params = LinkedHashMap<String, String>()

    open fun getCategory(): String = getCategoryName()

    open fun getCategoryName(): String = getModuleName()

    open fun getModuleName(): String = getScreenName()

    open fun getScreenName(): String = getCode()

    open fun getCode(): String =
        throw IllegalStateException(javaClass.name + " names no analytics category")

    /** Adds a parameter sent with every later event of this instance. */
    protected fun addParam(name: String, value: String) {
        params[name] = value
    }

    protected fun logEvent(action: String) {
        val builder = EventBuilder.Builder().add("UI_SOURCE", analyticsUISource.name)
        for ((name, value) in params) {
            builder.add(name, value)
        }
        CountlyAnalytics.recordEvent(builder.build(getCategory() + "_" + action))
    }

    /** Same as [logEvent]. */
    protected fun sendEvent(action: String) = logEvent(action)

    /** Same as [logEvent]. */
    protected fun trackEvent(action: String) = logEvent(action)

    /** Same as [logEvent]. */
    protected fun track(action: String) = logEvent(action)
}
