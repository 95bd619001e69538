/*
 * Koin wiring for the bank contacting settings screen: the view model takes its use case from the
 * activity scope, and the use case takes the API.
 */
package by.welvanix.settings.contacting

import app.auth.ApiClient
import app.auth.ApiConfig
import app.auth.BankContactingSettingsApi
import app.auth.BankContactingSettingsApiImpl
import app.auth.BankContactingSettingsUseCase
import app.auth.BankContactingSettingsUseCaseImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val bankContactingSettingsModule = module {

    scope<BankContactingSettingsActivity> {
        viewModel { BankContactingSettingsViewModel(bankContactingSettingsUseCase = get()) }
        scoped<BankContactingSettingsUseCase> {
            BankContactingSettingsUseCaseImpl(
                bankContactingSettingsApi = get()
            )
        }
    }

    // One API instance for the whole app, built from the ApiClient and ApiConfig in the container.
    single<BankContactingSettingsApi> {
        BankContactingSettingsApiImpl(
            client = get<ApiClient>(),
            config = get<ApiConfig>()
        )
    }

}
