package common

import app.auth.ApiClient
import app.auth.ApiConfig
import app.auth.FindClientRequest
import app.auth.payload
import by.st.mbank_utils.exceptions.MBNetworkException
import by.welvanix.data.gateway.access.registration.msi.RegistrationViaMsiApi
import by.welvanix.domain.access.msi.MsiUserType
import io.reactivex.Single

/**
 * [MsiUseCase] over [RegistrationViaMsiApi]: the bank's answer for the identification number, read as an
 * [MsiUserType]. A refused call ends in an [MBNetworkException] with the server's code and message.
 */
class MsiUseCaseImpl(client: ApiClient, config: ApiConfig) : MsiUseCase {

    private val api: RegistrationViaMsiApi by lazy { client.retrofit(config).create(RegistrationViaMsiApi::class.java) }

    override fun execute(clientIdentifier: String): Single<MsiUserType> =
        api.fndClientByClientIdentifier(FindClientRequest(clientIdentifier)).map { MsiUserType.fromValue(payload(it) ?: "") }
}
