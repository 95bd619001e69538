/*
 * Resumes a dispatched coroutine continuation. run takes the task's state once, installs the
 * continuation's thread context, then resumes with a cancellation exception, a stored exception or
 * the unboxed value. Subclasses supply takeState and a delegate, which run requires to be a
 * DispatchedContinuation.
 */
package app.auth

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

internal abstract class DispatchedTask<in T>(
    @JvmField public var mode: Int
) : TaskBase() {
    public abstract val delegate: Continuation<T>

    internal abstract fun takeState(): Any?

    internal fun getExceptionFromState(state: Any?): Throwable? = (state as? ThrowableHolder)?.cause

    @Suppress("UNCHECKED_CAST")
    internal open fun <T> unboxState(state: Any?): T = state as T

    public final override fun run() {
        val taskContext = this.taskContext
        try {
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val context = continuation.context
            // Only cancellable modes look up the Job. In other modes, a cancelled job does not
            // stop the state from being delivered.
            val job = if (mode.isCancellableMode) context[Job] else null
            val state = takeState()

            val countOrElement = updateThreadContext(context, delegate.countOrElement)
            try {
                // takeState has already run, so a cancelled job still consumes the state before
                // the continuation resumes with the cancellation cause.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    continuation.resumeWithException(cause)
                }
                else {
                    val exception = getExceptionFromState(state)
                    if (exception != null)
                        continuation.resumeWithException(exception.withRecoveredStack(continuation))
                    else
                        continuation.resume(unboxState(state))
                }
            } finally {
                restoreThreadContext(context, countOrElement)
            }
        } catch (e: Throwable) {
            // Any failure, including one thrown by the continuation, is wrapped in
            // DispatchException. afterTask runs in every case.
            throw DispatchException("Unexpected exception running $this", e)
        } finally {
            taskContext.afterTask()
        }
    }
}
