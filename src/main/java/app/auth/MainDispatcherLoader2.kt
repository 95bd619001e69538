/*
 * Builds the main dispatcher from the factories. Any Throwable, Errors included, becomes a
 * FailedMainDispatcher holding the cause and this factory's hint.
 */
package app.auth

import kotlinx.coroutines.internal.MainDispatcherFactory

internal fun MainDispatcherFactory.createMainDispatcher(factories: List<MainDispatcherFactory>): MainDispatcher {
    return try {
        createDispatcher(factories)
    } catch (cause: Throwable) {
        FailedMainDispatcher(cause, hintOnError())
    }
}
