package app.auth

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates and notify to observers.
 *
 * Subscribers receive only one update on a change but not several even if the subscriber went
 * to the background and to the foreground.
 *
 * Note, that only one observer is going to be notified of changes.
 */
class SingleEventLiveData<T> : MutableLiveData<T>() {

    companion object {
        const val TAG = "ActionLiveData"
    }

    /**
     * Set by setValue and cleared by the first delivery that sees it, so each value is delivered
     * at most once.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A second observer still registers, but whichever wrapper clears the flag first takes the
        // value.
        if (hasObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, Observer {
            // The wrapper runs again when the owner comes back to the foreground; the cleared flag
            // stops a second delivery.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun setValue(value: T) {
        // The flag must be set before super.setValue, because super.setValue may notify observers
        // straight away.
        pending.set(true)
        super.setValue(value)
    }
}
