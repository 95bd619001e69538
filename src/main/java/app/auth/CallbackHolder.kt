package app.auth

/**
 * Tracks the callbacks of requests started together, so that shared work (hiding the progress)
 * runs only once the last of them has reported.
 */
class CallbackHolder {

    private val callbacks = mutableSetOf<Any>()

    /**
     * True when no registered callback is still waiting for its result, so the shared work can
     * run.
     */
    val isPending: Boolean
        get() = synchronized(callbacks) { callbacks.isEmpty() }

    fun register(callback: Any) {
        synchronized(callbacks) { callbacks.add(callback) }
    }

    fun unregister(callback: Any) {
        synchronized(callbacks) { callbacks.remove(callback) }
    }

    /** Forgets every registered callback, e.g. after one of the requests has failed. */
    fun clear() {
        synchronized(callbacks) { callbacks.clear() }
    }
}
