package by.welvanix.utils.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.auth.Event

/**
 * Event bus between the signed-out host and its tabs: numbered channels, each a LiveData of one-shot
 * [Event]s that observers watch for the lifetime of their owner. Posting to an unknown channel drops
 * the event.
 */
class BusRegistry(channelCount: Int = 3) {

    private val channels: List<MutableLiveData<Event<*>>> = List(channelCount) { MutableLiveData<Event<*>>() }

    /**
     * Publishes [event] on [channel]; safe from any thread.
     */
    fun post(channel: Int, event: Event<*>) {
        channels.getOrNull(channel)?.postValue(event)
    }

    fun register(channel: Int, owner: LifecycleOwner, observer: Observer<in Event<*>>) {
        channels.getOrNull(channel)?.observe(owner, observer)
    }
}
