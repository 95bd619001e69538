package app.auth

import io.reactivex.Single

/**
 * The server's login call (Authorization/Login): sends the login with the protected and the
 * encrypted password and yields the login result in its response envelope.
 */
interface LoginService {

    fun login(request: LoginRequest): Single<ApiResponse<LoginBean>>
}
