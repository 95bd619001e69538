/*
 * Tracks whether each registered callback has completed, keyed by the callback object itself;
 * marking the same callback again overwrites its earlier state.
 */
package app.auth

import java.util.concurrent.ConcurrentHashMap

class CallbackRegistry {

    /**
     * Completion status of each registered callback
     */
    private val callbackContainer = ConcurrentHashMap<Any, Boolean>()

    fun clear() {
        callbackContainer.clear()
    }

    fun markCompleted(callback: Any) {
        callbackContainer[callback] = true
    }

    fun markIncomplete(callback: Any) {
        callbackContainer[callback] = false
    }

    /**
     * Returns true when nothing is registered, and otherwise only when every recorded state is
     * true.
     */
    fun areAllCompleted(): Boolean {
        if (callbackContainer.isEmpty()) {
            return true
        }
        for (value in callbackContainer.values) {
            if (!value) {
                return false
            }
        }
        return true
    }
}
