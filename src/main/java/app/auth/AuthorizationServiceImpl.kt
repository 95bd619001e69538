package app.auth

import by.welvanix.data.gateway.authorization.AuthorizationApi
import io.reactivex.Single

/** The mobile token answer under the name [AuthorizationApi] gives it. */
typealias MobileTokenResponse = MobileToken

/**
 * [AuthorizationService] over Retrofit, against the bank server named by the connection settings.
 */
class AuthorizationServiceImpl(
    connectionParametersProvider: ConnectionParametersProvider,
    tokenStorage: TokenStorage
) : AuthorizationService {

    private val api: AuthorizationApi = ApiFactory.createRetrofit(connectionParametersProvider, tokenStorage)
        .create(AuthorizationApi::class.java)

    /** The call answers a token or fails; it is never null. */
    override fun getMobileToken(): Single<MobileToken> = api.getMobileToken()!!.map { it!! }
}
