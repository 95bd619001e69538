package app.auth

object ContinuationUtils {
    // Hook for a resumed frame; does nothing.
    @JvmStatic
    fun checkFrameStart(frame: Continuation<*>) {
    }

    // Hook for a suspended frame; does nothing.
    @JvmStatic
    fun checkFrameEnd(frame: Continuation<*>) {
    }

    /**
     * Returns the completion unchanged; no interception is applied.
     */
    @JvmStatic
    fun <T> intercepted(completion: Continuation<T>): Continuation<T> {
        return completion
    }
}
