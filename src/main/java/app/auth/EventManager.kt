package app.auth

/**
 * Reports the e-PIN that was set or changed to analytics.
 */
class EventManager {

    private val tracker = PinScreenTracker()

    fun onEpinSet() = tracker.successSetPin()

    fun onEpinChanged() = tracker.successChangePin()
}
