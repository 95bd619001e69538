/*
 * Keeps a nullable lifecycle state and a nullable event observer, both starting as null.
 */
package app.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal class LifecycleStateHolder {

    private var state: Lifecycle.State? = null
    private var observer: LifecycleEventObserver? = null

    fun reset() {
        throw NullPointerException()
    }
}
