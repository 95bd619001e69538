package app.auth

import by.welvanix.domain.access.msi.MsiUserType
import io.reactivex.Single

/**
 * Registration through the interbank ID system (MSI): how the bank lets the person with this identification number
 * register.
 */
interface RegistrationViaMsiUseCase {

    fun execute(clientIdentifier: String): Single<MsiUserType>
}
