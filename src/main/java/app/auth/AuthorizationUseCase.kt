package app.auth

import io.reactivex.Single

/**
 * Opens an authorisation session through [AuthorizationService]: the mobile token that later calls carry.
 */
class AuthorizationUseCase(private val authorizationService: AuthorizationService) {

    fun getMobileToken(): Single<MobileToken> = authorizationService.getMobileToken()
}
