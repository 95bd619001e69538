package app.auth

/** Recovers the stack trace through the scoped coroutine's continuation, if there is one. */
internal fun CoroutineBase<*>.recoverStackTrace(exception: Throwable): Throwable {
    // Only a ScopedCoroutine with a continuation can recover a trace. In every other case the
    // exception is returned unchanged.
    val scoped = this as? ScopedCoroutine<*>
    val continuation = scoped?.continuation ?: return exception
    return recoverFromContinuation(exception, continuation)
}
