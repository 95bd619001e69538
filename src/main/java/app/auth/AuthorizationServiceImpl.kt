package app.auth

import io.reactivex.Single
import retrofit2.http.GET

/**
 * [AuthorizationService] over Retrofit, against the bank server named by the connection settings.
 */
class AuthorizationServiceImpl(
    connectionParametersProvider: ConnectionParametersProvider,
    tokenStorage: TokenStorage
) : AuthorizationService {

    private val api: Endpoint = ApiFactory.createRetrofit(connectionParametersProvider, tokenStorage)
        .create(Endpoint::class.java)

    override fun getMobileToken(): Single<MobileToken> = api.getMobileToken()

    /** The mobile token endpoint. */
    interface Endpoint {

        @GET("Authorization/MobileToken")
        fun getMobileToken(): Single<MobileToken>
    }
}
