package app.auth

/**
 * Reports the completion screen of registration or access restore to analytics: shown, and which button was tapped.
 */
class AccessCompleteSession(private val accessMode: Any) {

    private fun record(event: String) = CountlyAnalytics.recordEvent(EventBuilder("ACCESS_${accessMode}_COMPLETE_$event", emptyMap()))

    fun onResumed() = record("SHOWN")

    fun onPrimaryAction() = record("ENTER")

    fun onSecondaryAction() = record("FIND_BRANCH")
}

/** Converts a value into another; null when it has no counterpart. */
interface ValueConverter<A, B> {
    fun convert(value: A): B?
}
