/*
 * Declares paired onStart and onStop hooks for implementers.
 */
package app.auth

interface LifecycleCallbacks {
    fun onStart()
    fun onStop()
}
