/*
 * Logs a user in by chaining a mobile-token fetch, a salt request for the login and the login call
 * itself. Each stage writes into the shared securityParametersProvider, which later stages read,
 * so the order matters. Unsuccessful salt or login responses become stream errors, and the final
 * LoginBean is unwrapped from its response.
 */
package by.welvanix.domain.enter.login

import app.auth.ApiResponse
import app.auth.AuthorizationService
import app.auth.Base64Coder
import app.auth.LoginBean
import app.auth.LoginRequest
import app.auth.LoginService
import app.auth.LoginUseCase
import io.reactivex.functions.Function
import app.auth.MobileToken
import app.auth.PasswordEncryptor
import app.auth.PinProtector
import app.auth.SaltRequest
import app.auth.SaltResponse
import app.auth.SaltService
import app.auth.SecurityParametersProvider
import io.reactivex.Single
import by.welvanix.domain.ErrorCheckConsumer

class LoginInteractor(
    private val saltService: SaltService,
    private val authorizationService: AuthorizationService,
    private val loginService: LoginService,
    private val securityParametersProvider: SecurityParametersProvider,
    private val base64Coder: Base64Coder
) : LoginUseCase {

    override fun login(userLogin: String, userPassword: String): Single<LoginBean> {
        return authorizationService.mobileToken
            .doOnSuccess { mobileTokenBean: MobileToken ->
                securityParametersProvider.clear()

                securityParametersProvider.accessToken = mobileTokenBean.token
                securityParametersProvider.sessionKey = mobileTokenBean.sessionKey
                securityParametersProvider.timestamp = mobileTokenBean.timestamp
            }
            .flatMap { saltService.getSalt(SaltRequest(userLogin)) }
            .doOnSuccess(ErrorCheckConsumer { securityParametersProvider.salt = it.salt })
            .flatMap(object : Function<ApiResponse<SaltResponse>, Single<ApiResponse<LoginBean>>> {

                override fun apply(it: ApiResponse<SaltResponse>): Single<ApiResponse<LoginBean>> {
                    // The pin takes the salt from this response, while the password encryption
                    // reads the stored copy.
                    val pin = PinProtector.protect(userPassword, it.payload.salt)
                    val encryptedPassword =
                        PasswordEncryptor(base64Coder).encrypt(
                            userPassword,
                            securityParametersProvider.salt ?: ""
                        )
                    return loginService.login(
                        LoginRequest(
                            userLogin,
                            pin,
                            encryptedPassword
                        )
                    )
                }
            })
            .doOnSuccess(ErrorCheckConsumer { securityParametersProvider.accessToken = it.accessToken })
            .map(PayloadExtractor)
    }


    object PayloadExtractor : Function<ApiResponse<LoginBean>, LoginBean> {

        override fun apply(it: ApiResponse<LoginBean>): LoginBean {
            return it.payload
        }
    }


}
