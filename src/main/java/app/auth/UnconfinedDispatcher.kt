/*
 * Runs coroutines on whatever thread resumes them. isDispatchNeeded is always false, so dispatch
 * is not expected to be called, and it throws if it is.
 */
package app.auth

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

object UnconfinedDispatcher : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = throw UnsupportedOperationException()
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = false
    override fun toString(): String = "Unconfined"
}
