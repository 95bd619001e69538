package app.auth

/**
 * Reports the e-PIN that was set or changed to analytics; built with an access mode, it reports the screens of
 * registration or access restore instead.
 */
class EventManager {

    private val tracker = PinScreenTracker()

    private var accessMode: Any? = null

    constructor()

    constructor(accessMode: Any) : this() {
        this.accessMode = accessMode
    }

    fun onEpinSet() = tracker.successSetPin()

    fun onEpinChanged() = tracker.successChangePin()

    private fun access(event: String) = CountlyAnalytics.recordEvent(EventBuilder("ACCESS_${accessMode}_$event", emptyMap()))

    fun onScreenResumed() = access("DOCUMENT_SHOWN")

    fun onScreenPaused() = access("DOCUMENT_HIDDEN")

    fun onExternalScreenStarting() = access("DOCUMENT_SCANNER")

    fun resume() = access("PHONE_SHOWN")

    fun pause() = access("PHONE_HIDDEN")

    fun startEvents() = access("MCODE_SHOWN")

    fun stopEvents() = access("MCODE_HIDDEN")

    fun notReceivedClicked() = access("MCODE_NOT_RECEIVED")

    fun trackPasswordScreenShown() = access("PASSWORD_SHOWN")

    fun trackPasswordScreenHidden() = access("PASSWORD_HIDDEN")

    fun trackACodeScreenShown() = access("ACODE_SHOWN")

    fun trackACodeScreenHidden() = access("ACODE_HIDDEN")
}
