package app.auth

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext as KoinContextHolder
import org.koin.core.context.KoinContext as KoinStarter
import org.koin.core.context.KoinContextHandler as KoinPlatform

fun startKoin(
    koinContext: KoinStarter = KoinContextHolder(),
    appDeclaration: KoinApplication.() -> Unit
): KoinApplication {
    // The context is registered before the application is created and set, so the application can
    // be attached to it.
    KoinPlatform.register(koinContext)
    val koin = KoinApplication.init()
    KoinPlatform.start(koin)
    // Declarations run before the eager instances are created, so everything they add is in place beforehand.
    appDeclaration(koin)
    koin.createEagerInstances()
    return koin
}
