package app.auth

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * [SaltService] over Retrofit, against the bank server named by the connection settings.
 */
class SaltServiceImpl(
    connectionParametersProvider: ConnectionParametersProvider,
    tokenStorage: TokenStorage
) : SaltService {

    private val api: Endpoint = ApiFactory.createRetrofit(connectionParametersProvider, tokenStorage)
        .create(Endpoint::class.java)

    override fun getSalt(request: SaltRequest): Single<ApiResponse<SaltResponse>> = api.getSalt(request)

    override fun getNewSalt(): Single<ApiResponse<String>> = api.getNewSalt()

    /** The salt endpoints with the response envelope the sign-in chains check. */
    interface Endpoint {

        @POST("Authorization/GetSalt")
        fun getSalt(@Body request: SaltRequest): Single<ApiResponse<SaltResponse>>

        @POST("RequestsUsers/GenNewSalt")
        fun getNewSalt(): Single<ApiResponse<String>>
    }
}
