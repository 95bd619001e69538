/*
 * Registers a Koin factory building the setup view model with an injected credentials provider.
 */
package by.welvanix.authentication.fast.setup

import org.koin.dsl.module

val setupFastAuthenticationModule = module {
    factory { SetupFastAuthenticationViewModel(userCredentialsProvider = get()) }
}
