package app.auth

import by.st.priormobile.PriorMobileApp
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Tells the bank server that the signed-in session ends, so it forgets the session and its token.
 * The session id and token are taken when [execute] is called: the request goes out after the app
 * has already cleared them.
 */
class LogoutUseCase(
    private val connectionParametersProvider: ConnectionParametersProvider,
    private val tokenStorage: TokenStorage
) {

    fun execute(): Completable {
        val sessionId = PriorMobileApp.getAppFromCompanion().getSessionId()
        val token = SecurityParametersProvider().apply {
            setToken(tokenStorage.getToken())
            setTokenType(tokenStorage.getTokenType())
        }
        return ApiFactory.createRetrofit(connectionParametersProvider, token)
            .create(Endpoint::class.java)
            .logout(mapOf("sessionId" to sessionId))
            .ignoreElement()
    }

    /** The logout endpoint. */
    interface Endpoint {

        @POST("Authorization/Logout")
        fun logout(@Body request: Map<String, String?>): Single<ApiResponse<Boolean>>
    }
}
