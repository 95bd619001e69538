package app.auth

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * [LoginService] over Retrofit: posts the login request to the bank server named by the connection
 * settings, with the session token from [tokenStorage].
 */
class LoginServiceImpl(
    connectionParametersProvider: ConnectionParametersProvider,
    tokenStorage: TokenStorage
) : LoginService {

    private val api: Endpoint = ApiFactory.createRetrofit(connectionParametersProvider, tokenStorage)
        .create(Endpoint::class.java)

    override fun login(request: LoginRequest): Single<ApiResponse<LoginBean>> = api.login(request)

    /** The login endpoint with the response envelope the login chain checks. */
    interface Endpoint {

        @POST("Authorization/Login")
        fun login(@Body request: LoginRequest): Single<ApiResponse<LoginBean>>
    }
}
