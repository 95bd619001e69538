/*
 * Holds the Koin of the started KoinApplication. start succeeds only once, and get throws until it
 * has.
 */
package app.auth

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

internal class KoinContextHolder: KoinContext {

    private var koinApplication: Koin? = null

    /**
     * The check and the assignment share one lock, so two concurrent starts cannot both succeed.
     */
    override fun start(koinApplication: KoinApplication) = synchronized(this) {
        if (this.koinApplication != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        this.koinApplication = koinApplication.koin
    }

    override fun get(): Koin = koinApplication
        ?: throw IllegalStateException("KoinApplication has not been started")
}
