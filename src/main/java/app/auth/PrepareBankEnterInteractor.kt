package app.auth

import by.st.mbank_utils.exceptions.MBNetworkException
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * [PrepareBankEnterUseCase] over Retrofit: posts the settings request (MobileSettings/GetSettings) to
 * the bank server named by the connection settings and yields the settings payload; a response the
 * server marks as failed becomes an [MBNetworkException] with the server's code and message.
 */
class PrepareBankEnterInteractor(
    connectionParametersProvider: ConnectionParametersProvider,
    tokenStorage: TokenStorage
) : PrepareBankEnterUseCase {

    private val api: Endpoint = ApiFactory.createRetrofit(connectionParametersProvider, tokenStorage)
        .create(Endpoint::class.java)

    override fun getMobileSettings(params: MobileSettingsParams): Single<MobileSettings> =
        api.getMobileSettings(params).map { response ->
            if (!response.isSuccess) {
                throw MBNetworkException(response.code, response.message)
            }
            response.payload
        }

    /** The settings endpoint with the response envelope checked above. */
    interface Endpoint {

        @POST("MobileSettings/GetSettings")
        fun getMobileSettings(@Body params: MobileSettingsParams): Single<ApiResponse<MobileSettings>>
    }
}
