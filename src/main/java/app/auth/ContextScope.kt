package app.auth

import java.io.Closeable
import kotlin.coroutines.CoroutineContext

internal class ContextScope(context: CoroutineContext) : Closeable, ContextOwner {
    override val coroutineContext: CoroutineContext = context

    override fun close() {
        // Closing the scope cancels its whole context, including any jobs started in it.
        coroutineContext.cancelContext()
    }
}
