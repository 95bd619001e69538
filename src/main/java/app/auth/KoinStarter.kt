/*
 * Starts Koin from a KoinApplication and hands out the Koin instance.
 */
package app.auth

import org.koin.core.KoinApplication

interface KoinStarter {

    fun startKoin(application: KoinApplication)
    fun get(): Koin

}
