package app.auth

/**
 * Analytics of the funding cards (other banks' cards): adding one ("FundingCard_initAdd", then
 * "successAdd" or "errorAdd") and removing one ("initRemove", "successRemove", "errorRemove").
 */
class AnalyticsEventManager : AnalyticsBase() {

    override fun getCategory(): String = "FundingCard"

    fun trackOpen() = sendEvent("initAdd")

    fun trackSuccess() = sendEvent("successAdd")

    fun trackError() = sendEvent("errorAdd")

    fun trackRemoveStart() = sendEvent("initRemove")

    fun trackRemoveSuccess() = sendEvent("successRemove")

    fun trackRemoveError() = sendEvent("errorRemove")
}
