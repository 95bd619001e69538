package app.auth

import org.koin.core.KoinApplication

fun startKoin(
    koinContext: KoinStarter = KoinContextHolder(),
    appDeclaration: KoinApplication.() -> Unit
): KoinApplication {
    // The context is registered before the application is created and set, so the application can
    // be attached to it.
    KoinPlatform.register(koinContext)
    val koin = KoinApplication.a()
    KoinPlatform.setApplication(koin)
    // Declarations run before koin.b(), so everything they add is in place beforehand.
    appDeclaration(koin)
    koin.b()
    return koin
}
