/*
 * Keeps one EventLoop per thread in a ThreadLocal, which getEventLoop creates lazily through
 * EventLoops.createEventLoop.
 */
package app.auth

object EventLoopHolder {

    private val eventLoops: ThreadLocal<EventLoop?> = ThreadLocal()

    fun getEventLoop(): EventLoop {
        var eventLoop = eventLoops.get()
        if (eventLoop == null) {
            eventLoop = EventLoops.createEventLoop()
            eventLoops.set(eventLoop)
        }
        return eventLoop
    }

    fun clearEventLoop() {
        // After clearing, the next getEventLoop on this thread creates a new loop.
        eventLoops.set(null)
    }

    fun setEventLoop(eventLoop: EventLoop) {
        eventLoops.set(eventLoop)
    }

}
