package common

import androidx.lifecycle.Observer
import app.auth.Event

/**
 * Observer of one-shot [Event]s that passes each new event's content to [onValueChanged]; an event
 * already handled elsewhere is skipped.
 */
abstract class ValueObserver<T> : Observer<Event<out T>> {

    override fun onChanged(event: Event<out T>) {
        if (!event.isHandled) {
            onValueChanged(event.contentIfNotHandled)
        }
    }

    abstract fun onValueChanged(value: T?)
}
