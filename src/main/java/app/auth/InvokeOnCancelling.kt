/*
 * Job node that passes a cancellation cause to a handler, whether it is reached through invoke or
 * onCancel. An atomic compare-and-set of _invoked from 0 to 1 lets only the first call through,
 * even across threads.
 */
package app.auth

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

internal class InvokeOnCancelling(
    job: Job,
    private val handler: (Throwable?) -> Unit
) : JobNode<Job>(job) {
    @Volatile
    private var _invoked = 0

    override fun invoke(cause: Throwable?) {
        onCancel(cause)
    }

    override fun onCancel(cause: Throwable?) {
        // The handler runs at most once.
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler(cause)
        }
    }

    override fun toString() = "InvokeOnCancelling[$classSimpleName@$hexAddress]"

    private companion object {
        private val invokedUpdater =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancelling::class.java, "_invoked")
    }
}
