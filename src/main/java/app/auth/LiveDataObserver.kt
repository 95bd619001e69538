package app.auth

import androidx.lifecycle.Observer

/** An observer of LiveData that only receives values. */
interface LiveDataObserver<T> : Observer<T>

/** Takes an [Event] once; [onNonContentPassed] gets its content, which may be none. */
abstract class EventObserver<T> : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        if (event != null && !event.isHandled) {
            onNonContentPassed(event.getContentIfNotHandled())
        }
    }

    abstract fun onNonContentPassed(content: T?)
}
