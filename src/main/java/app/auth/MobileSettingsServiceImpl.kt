package app.auth

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * [MobileSettingsService] over Retrofit, against the bank server named by the connection setting.
 */
class MobileSettingsServiceImpl(
    connectionParametersProvider: ConnectionParametersProvider,
    tokenStorage: TokenStorage
) : MobileSettingsService {

    private val api: Endpoint = ApiFactory.createRetrofit(connectionParametersProvider, tokenStorage)
        .create(Endpoint::class.java)

    override fun getMobileSettings(request: MobileSettingsParameters): Single<PriorResponse<MobileSettings>> =
        api.getMobileSettings(request)

    /** The settings endpoint. */
    interface Endpoint {

        @POST("MobileSettings/GetSettings")
        fun getMobileSettings(@Body request: MobileSettingsParameters): Single<ApiResponse<MobileSettings>>
    }
}
