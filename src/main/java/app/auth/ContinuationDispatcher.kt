package app.auth

import kotlin.coroutines.CoroutineContext

public abstract class ContinuationDispatcher : ContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * The explicit super call settles the clash between ContextElement and
     * ContinuationInterceptor, which both supply get.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        super<ContinuationInterceptor>.get(key)

    /**
     * The explicit super call settles the clash over minusKey in the same way.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        super<ContinuationInterceptor>.minusKey(key)

    /**
     * Runs [block] in the given [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Whether blocks for the given [context] have to go through [dispatch]; always `true` here.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = true

    /**
     * Final, so every continuation is wrapped to route resumption through dispatch.
     */
    public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> {
        return DispatchedContinuation(this, continuation)
    }

    override fun toString(): String = "$classSimpleName@$hexAddress"
}
