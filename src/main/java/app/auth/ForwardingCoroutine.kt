/*
 * Hands each dispatched result on to the wrapped Resumable with the same resume mode. A
 * ThrowableHolder state resumes it with the held cause, and any other state is cast to T and
 * resumed as a value.
 */
package app.auth

import kotlin.coroutines.CoroutineContext

internal open class ForwardingCoroutine<in T>(
    context: CoroutineContext,
    uCont: Resumable<T>
) : CoroutineDispatchBase<T>(context, true), CallSite {

    private val continuation: Resumable<T> = uCont

    final override fun getStackLocation(): StackTraceElement? = null

    @Suppress("UNCHECKED_CAST")
    override fun dispatchResult(state: Any?, resumeMode: Int, callLocation: Boolean) {
        if (state is ThrowableHolder) {
            val cause = state.cause
            // mode 4 passes the cause on without stack-trace recovery
            continuation.resumeWithException(if (resumeMode == 4) cause else cause.recoverStackTrace(continuation), resumeMode)
        } else {
            continuation.resume(state as T, resumeMode)
        }
    }

    /**
     * The wrapped continuation must itself implement CallSite, or this cast throws.
     */
    final override fun getCallerSite(): CallSite? = continuation as CallSite

    override fun getResumeMode(): Int = 2
}
