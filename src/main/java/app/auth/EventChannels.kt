/*
 * Keeps three event streams under keys 0, 1 and 2. Posting to or observing any other key does
 * nothing, because the lookup returns null.
 */
package app.auth

import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner

class EventChannels {

    private val channels: SparseArray<EventLiveData<Event<*>>> = SparseArray()

    init {
        channels.put(0, EventLiveData())
        channels.put(1, EventLiveData())
        channels.put(2, EventLiveData())
    }

    fun postEvent(channel: Int, event: Event<*>) {
        channels[channel]?.publish(event)
    }

    fun observe(channel: Int, lifecycleOwner: LifecycleOwner, observer: DataObserver<Event<*>>) {
        channels[channel]?.observe(lifecycleOwner, observer)
    }
}
