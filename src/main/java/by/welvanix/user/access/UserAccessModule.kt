package by.welvanix.user.access

import app.auth.AccessProvidingDataHolder
import app.auth.AccessProvidingUseCase
import app.auth.SetPasswordViewModel
import by.welvanix.user.access.viewmodel.AdditionalSecureViewModel
import by.welvanix.user.access.viewmodel.IdentityDocumentDataViewModel
import by.welvanix.user.access.viewmodel.MCodeRegistrationViewModel
import by.welvanix.user.access.viewmodel.MobilePhoneDataViewModel
import by.welvanix.user.access.viewmodel.SetACodeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registration and access restore: one data holder and use case per host screen, shared by the steps' view models.
 */
val userAccessModule = module {

    scope<UserAccessProvidingHostActivity> {
        scoped { AccessProvidingDataHolder() }
        scoped {
            AccessProvidingUseCase(
                connectionParametersProvider = get(),
                tokenStorage = get(),
                prepareBankEnterUseCase = get(),
                saltService = get(),
                dataHolder = get()
            )
        }
        viewModel { IdentityDocumentDataViewModel(get(), get()) }
        viewModel { AdditionalSecureViewModel(get(), get()) }
        viewModel { MobilePhoneDataViewModel(get(), get()) }
        viewModel { MCodeRegistrationViewModel(get(), get()) }
        viewModel { SetPasswordViewModel(get()) }
        viewModel { SetACodeViewModel(get(), get()) }
    }
}
