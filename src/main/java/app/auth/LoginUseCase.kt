package app.auth

import io.reactivex.Single

/**
 * Signs a user in with login and password and yields the server's login result.
 */
interface LoginUseCase {

    fun login(userLogin: String, userPassword: String): Single<LoginBean>
}
