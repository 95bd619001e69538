/*
 * Declares the account-access calls: providing, restoring and registering access, subscribing, an
 * additional security check and access restore. Each returns an ApiCall wrapping an
 * ApiResponse<Boolean>.
 */
package app.auth

import by.welvanix.data.response.PriorApiException

interface AccessApi {
    @Throws(PriorApiException::class)
    fun completeProvidingAccessWithBelorussianNumber(request: LoginRequest): ApiCall<ApiResponse<Boolean>>

    @Throws(PriorApiException::class)
    fun completeRestoreAccessWithoutBelorussianNumber(param: CompleteRestoreAccessWithoutNumberRequestParameter): ApiCall<ApiResponse<Boolean>>

    @Throws(PriorApiException::class)
    fun completeRegistrationWithoutBelorussianNumber(param: CompleteRegistrationWithoutNumberRequestParameter): ApiCall<ApiResponse<Boolean>>

    @Throws(PriorApiException::class)
    fun subscribe(request: SubscribeRequest): ApiCall<ApiResponse<Boolean>>

    @Throws(PriorApiException::class)
    fun checkAdditionalSecure(request: AdditionalSecureRequest): ApiCall<ApiResponse<Boolean>>

    @Throws(PriorApiException::class)
    fun restoreAccess(request: RestoreAccessRequest): ApiCall<ApiResponse<Boolean>>
}
