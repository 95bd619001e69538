package common

/** The registration use case the MSI registration module binds; nothing calls it yet. */
interface RegistrationUseCase
