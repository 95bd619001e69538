package app.auth

/** The LiveData of one event channel ([EventChannels]): a published event reaches its observers from any thread. */
class EventLiveData<T> : SettableLiveData<T>() {
    fun publish(event: T) = update(event)
}
