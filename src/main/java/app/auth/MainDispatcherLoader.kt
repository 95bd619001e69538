/*
 * Chooses the main dispatcher once, when the object is initialized. It loads every
 * MainDispatcherFactory through ServiceLoader and asks the one with the highest loadPriority to
 * create it. If no dispatcher results, it falls back to MissingMainDispatcher, carrying the thrown
 * error or null.
 */
package app.auth

import java.util.ServiceLoader
import kotlinx.coroutines.internal.MainDispatcherFactory

internal object MainDispatcherLoader {

    @JvmField
    val dispatcher: MainDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainDispatcher {
        return try {
            val factories =
                ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader).toList()
            factories.maxByOrNull { it.loadPriority }?.tryCreateDispatcher(factories)
                ?: MissingMainDispatcher(null)
        } catch (e: Throwable) {
            MissingMainDispatcher(e)
        }
    }
}
