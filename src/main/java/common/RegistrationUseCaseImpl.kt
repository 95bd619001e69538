package common

import app.auth.ApiClient
import app.auth.ApiConfig

/** [RegistrationUseCase] of the MSI registration screens, with the bank client it would call through. */
class RegistrationUseCaseImpl(
    private val client: ApiClient,
    private val config: ApiConfig,
    private val msiUseCase: MsiUseCase
) : RegistrationUseCase
