package by.welvanix.authentication

import app.auth.AuthorizationService
import app.auth.AuthorizationServiceImpl
import app.auth.AuthorizationUseCase
import app.auth.PersonalManagerInfoUseCase
import app.auth.PrepareBankEnterInteractor
import app.auth.PrepareBankEnterUseCase
import app.auth.SaltService
import app.auth.SaltServiceImpl
import by.welvanix.utils.bus.BusRegistry
import org.koin.dsl.module

/**
 * Bindings the signed-out screens need besides [enterBankModule]: the bus between the host and its
 * tabs (one for the whole app), the start-up use case and the salt and token services of the login
 * chain.
 */
val enterBankServicesModule = module {

    single { BusRegistry() }

    factory<PrepareBankEnterUseCase> { PrepareBankEnterInteractor(connectionParametersProvider = get(), tokenStorage = get()) }

    factory<SaltService> {
        SaltServiceImpl(connectionParametersProvider = get(), tokenStorage = get())
    }

    factory<AuthorizationService> {
        AuthorizationServiceImpl(connectionParametersProvider = get(), tokenStorage = get())
    }

    factory { AuthorizationUseCase(get()) }

    factory { PersonalManagerInfoUseCase(connectionParametersProvider = get(), tokenStorage = get()) }
}
