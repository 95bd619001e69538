/*
 * Exposes a fixed thread, given at construction, through ThreadHolder's getThread.
 */
package app.auth

class ThreadDispatcher(@JvmField val thread: Thread) : ThreadHolder() {
  override fun getThread(): Thread = thread
}
