/*
 * Koin module that, inside the scope named after MsiRegistrationHostActivity, supplies the
 * identity-document input view model and the registration and MSI use cases, resolving every
 * constructor argument from the container.
 */
package by.welvanix.user.access.msi

import common.MsiUseCase
import common.MsiUseCaseImpl
import common.RegistrationUseCase
import common.RegistrationUseCaseImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val registrationViaMsiModule = module {
    scope(named<MsiRegistrationHostActivity>()) {
        viewModel { IdentityDocumentInputViewModel(get()) }

        // scoped keeps one instance per open scope, so everything resolved from that scope shares
        // the same use case objects.
        scoped<RegistrationUseCase> { RegistrationUseCaseImpl(get(), get(), get()) }
        scoped<MsiUseCase> { MsiUseCaseImpl(get(), get()) }
    }
}
