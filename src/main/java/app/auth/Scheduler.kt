/*
 * Abstracts a clock, delayed task posting, a bound thread and run-state controls.
 */
package app.auth

interface Scheduler {
    fun currentTime(): Long

    fun postDelayed(withCallback: Any, duration: Long)

    fun wrapRunnable(runnable: Runnable): Runnable

    fun start()

    fun stop()

    fun attachThread(thread: Thread)

    fun pause()

    fun resume()
}
