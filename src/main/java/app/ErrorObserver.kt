package app

import androidx.lifecycle.Observer
import app.auth.Event

/**
 * Observer of one-shot outcome [Event]s whose content is the error, null meaning success: each new
 * event's content is handed to [onError] once; an already handled event is skipped.
 */
abstract class ErrorObserver<T> : Observer<Event<out T?>> {

    override fun onChanged(event: Event<out T?>) {
        if (!event.isHandled) {
            onError(event.contentIfNotHandled)
        }
    }

    abstract fun onError(error: T?)
}
