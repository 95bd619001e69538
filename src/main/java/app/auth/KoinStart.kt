package app.auth

import org.koin.core.KoinApplication
import org.koin.core.context.GlobalContext
import org.koin.core.context.KoinContext
import org.koin.core.context.KoinContextHandler

fun startKoin(
    koinContext: KoinContext = GlobalContext(),
    appDeclaration: KoinApplication.() -> Unit
): KoinApplication {
    // The context is registered before the application is created and set, so the application can
    // be attached to it.
    KoinContextHandler.register(koinContext)
    val koin = KoinApplication.init()
    KoinContextHandler.start(koin)
    // Declarations run before the eager instances are created, so everything they add is in place beforehand.
    appDeclaration(koin)
    koin.createEagerInstances()
    return koin
}
