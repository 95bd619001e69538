package app.auth

/**
 * Analytics of a card's details screen: getting the card's number and CVV, copying the number, locking
 * and unlocking the card.
 */
class CardEventManager(isVirtual: Boolean) {

    private val events = CardAnalyticsEvents(isVirtual)

    fun startNumberRequest() = events.reportInitGetPan()

    fun completeNumberRequest() = events.reportSuccessGetPan()

    fun failNumberRequest() = events.reportGetPanError()

    fun copyNumber() = events.reportInitCopyPan()

    fun startCvvRequest() = events.reportInitGetCvv()

    fun completeCvvRequest() = events.reportSuccessGetCvv()

    fun failCvvRequest() = events.reportGetCvvError()

    fun completeLock() = events.reportSuccessBlock()

    fun completeUnlock() = events.reportSuccessUnlock()
}
