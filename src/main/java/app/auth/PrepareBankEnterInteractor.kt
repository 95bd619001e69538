package app.auth

import by.st.mbank_utils.exceptions.MBNetworkException
import by.welvanix.data.gateway.settings.mobile.MobileSettingsApi
import io.reactivex.Single

/**
 * [PrepareBankEnterUseCase] over Retrofit: posts the settings request (MobileSettings/GetSettings) to
 * the bank server named by the connection settings and yields the settings payload; a response the
 * server marks as failed becomes an [MBNetworkException] with the server's code and message.
 */
class PrepareBankEnterInteractor(
    connectionParametersProvider: ConnectionParametersProvider,
    tokenStorage: TokenStorage
) : PrepareBankEnterUseCase {

    private val api: MobileSettingsApi = ApiFactory.createRetrofit(connectionParametersProvider, tokenStorage)
        .create(MobileSettingsApi::class.java)

    override fun getMobileSettings(params: MobileSettingsParams): Single<MobileSettings> =
        api.getMobileSettings(params).map { response ->
            if (!response.isSuccess) {
                throw MBNetworkException(response.code, response.message)
            }
            response.payload
        }
}
