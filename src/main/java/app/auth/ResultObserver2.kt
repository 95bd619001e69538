/*
 * Delivers each event's content once: the event is marked handled before handleData runs, so
 * repeat deliveries are skipped.
 */
package app.auth

abstract class ResultObserver2<T> : DataObserver<Event<out T>?> {
    abstract fun handleData(t: T)
    override fun onChanged(event: Event<out T>?) {
        if (event != null && !event.isHandled()) {
            event.markHandled()
            handleData(event.content)
        }
    }
}
