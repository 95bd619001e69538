/*
 * Holds the cause of a cancelled continuation, falling back to a CancellationException that names
 * the continuation. It also keeps two one-shot flags, resumed and handled.
 */
package app.auth

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class CancelledContinuation(
    continuation: Continuation<*>,
    cause: Throwable?,
    handled: Boolean
) : ThrowableHolder(cause ?: CancellationException("Continuation $continuation was cancelled normally")) {

    @Volatile
    private var resumed = 0

    @Volatile
    private var handled = if (handled) 1 else 0

    /**
     * compareAndSet from 0 to 1 returns true only for the first caller, so each flag is claimed
     * once across threads.
     */
    fun markHandled() = handledUpdater.compareAndSet(this, 0, 1)

    fun markResumed() = resumedUpdater.compareAndSet(this, 0, 1)

    companion object {
        // The updaters find the fields by name and need them to be volatile Int.
        private val resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation::class.java, "resumed")
        private val handledUpdater = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation::class.java, "handled")
    }

}
