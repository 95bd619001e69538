/*
 * Gathers the Koin modules the app starts with. A core module holds singletons for the connection
 * parameters, the security parameters and the API client, plus a logout factory. It is followed by
 * the salt definition and the feature modules.
 */
package by.st.priormobile

import app.auth.ApiClient
import app.auth.ConnectionParametersProvider
import app.auth.LogoutUseCase
import app.auth.SecurityParametersProvider
import app.auth.TokenStorage
import app.auth.authTypeRepositoryModule
import app.auth.settingsInteractorModule
import by.welvanix.authentication.enterBankModule
import by.welvanix.authentication.enterBankServicesModule
import by.welvanix.authentication.fast.setup.setupFastAuthenticationModule
import by.welvanix.settings.contacting.bankContactingSettingsModule
import by.welvanix.user.access.msi.registrationViaMsiModule
import by.welvanix.user.access.userAccessModule
import by.welvanix.utils.security.credentials.userCredentialsProviderModule
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The Koin modules the application starts with: the connection setting and the session's security
 * parameters, which also serve as the token storage of every request, and the modules in the tree.
 */
object AppModules {

    private val coreModule = module {
        single { ConnectionParametersProvider(androidContext()) }
        // Bound to TokenStorage as well, so asking Koin for either type returns this one instance.
        single { SecurityParametersProvider() } bind TokenStorage::class
        single { ApiClient(get()) }
        // A new LogoutUseCase on every request, sharing the singletons above.
        factory { LogoutUseCase(connectionParametersProvider = get(), tokenStorage = get()) }
    }

    /**
     * Lets Java read the list as AppModules.getAll() without going through INSTANCE.
     */
    @JvmStatic
    val all = listOf(
        coreModule,
        module(moduleDeclaration = SaltModuleDefinition),
        enterBankModule,
        enterBankServicesModule,
        setupFastAuthenticationModule,
        userCredentialsProviderModule,
        authTypeRepositoryModule,
        settingsInteractorModule,
        bankContactingSettingsModule,
        userAccessModule,
        registrationViaMsiModule
    )
}
