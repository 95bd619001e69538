/*
 * Builds a registry object from a Koin container, running its init block once.
 */
package app.auth

import java.util.concurrent.ConcurrentHashMap
import org.koin.core.Koin

class InstanceRegistry(_koin: Koin) {
    init {
        ConcurrentHashMap<Any, Any>()
    }
}
