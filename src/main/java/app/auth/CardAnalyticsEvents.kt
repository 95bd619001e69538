/*
 * Card analytics reporter: construction records whether the card is virtual, then each report
 * method sends one fixed event name under the Card category.
 */
package app.auth

class CardAnalyticsEvents(isVirtual: Boolean = false) : AnalyticsBase() {

    override fun getCategory(): String {
        return "Card"
    }

    /**
     * Runs at construction, so IS_VIRTUAL is stored as the string true or false before any report
     * method can be called.
     */
    init {
        addParam("IS_VIRTUAL", isVirtual.toString())
    }

    fun reportInitCopyPan() {
        sendEvent("initCopyPAN")
    }

    fun reportInitGetCvv() {
        sendEvent("initGetCVV")
    }

    fun reportInitGetPan() {
        sendEvent("initGetPAN")
    }

    fun reportSuccessGetPan() {
        sendEvent("successGetPAN")
    }

    fun reportSuccessGetCvv() {
        sendEvent("successGetCVV")
    }

    fun reportSuccessBlock() {
        sendEvent("successBlock")
    }

    fun reportSuccessChangeLimits() {
        sendEvent("successChangeLimits")
    }

    fun reportSuccessOpenDetails() {
        sendEvent("successOpenDetails")
    }

    fun reportGetCvvError() {
        sendEvent("errorGetCVV")
    }

    fun reportGetPanError() {
        sendEvent("errorGetPAN")
    }

    fun reportSuccessUnlock() {
        sendEvent("successUnlock")
    }

}
