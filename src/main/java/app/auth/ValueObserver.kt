package app.auth

import androidx.lifecycle.Observer

/**
 * Observer of one-shot [Event]s: hands the value of each event to [onValue] once; events already
 * handled by another observer are skipped.
 */
abstract class ValueObserver<T> : Observer<Event<out T>> {

    override fun onChanged(event: Event<out T>?) {
        if (event == null || event.isHandled) return
        onValue(event.getContentIfNotHandled())
    }

    abstract fun onValue(value: T?)
}
