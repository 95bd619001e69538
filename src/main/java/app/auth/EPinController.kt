package app.auth

/**
 * Reports to analytics that the user started setting or changing a card's e-PIN.
 */
class EPinController {

    private val tracker = PinScreenTracker()

    /** @param fromBanner true when started from the banner at the top of the card screen */
    fun startSet(fromBanner: Boolean) = tracker.initSetPin(fromBanner)

    fun startChange() = tracker.initChangePin()
}
