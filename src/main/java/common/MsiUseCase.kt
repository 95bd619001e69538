package common

import app.auth.RegistrationViaMsiUseCase

/** Same as [RegistrationViaMsiUseCase], under the name the MSI registration module binds it by. */
typealias MsiUseCase = RegistrationViaMsiUseCase
