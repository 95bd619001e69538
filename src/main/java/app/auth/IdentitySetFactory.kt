/*
 * Creates sets that compare elements by reference (===) rather than equals, backed by an
 * IdentityHashMap.
 */
package app.auth

import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor

internal object IdentitySetFactory {

    init {
        // Reflective probe for setRemoveOnCancelPolicy; a missing method is tolerated
        val executor = ScheduledThreadPoolExecutor::class.java
        try {
            executor.getMethod("setRemoveOnCancelPolicy", Boolean::class.java)
        } catch (error: Throwable) {
            // Ignore exceptions
        }
    }

    /**
     * expectedSize only sizes the map up front; two distinct objects that are equal, such as two
     * separate lists equal to listOf(1), both stay in the set.
     */
    fun <E> newIdentitySet(expectedSize: Int): MutableSet<E> {
        return Collections.newSetFromMap(
            IdentityHashMap<E, Boolean>(expectedSize))
    }
}
