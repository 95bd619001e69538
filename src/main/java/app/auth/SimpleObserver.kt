package app.auth

import androidx.lifecycle.Observer

/**
 * Observer of one-shot [Event]s that hands each event's content to [onValue] once; a re-delivered,
 * already handled event is skipped. The content itself may be null.
 */
abstract class SimpleObserver<T> : Observer<Event<out T>> {

    override fun onChanged(event: Event<out T>) {
        if (!event.isHandled) {
            onValue(event.contentIfNotHandled)
        }
    }

    abstract fun onValue(item: T?)
}
