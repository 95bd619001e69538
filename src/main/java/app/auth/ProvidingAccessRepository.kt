/*
 * Implements AccessApi by passing each request object unchanged to a Retrofit ProvidingAccessApi
 * service, which is built once from the connection and token providers. Each of the six methods
 * returns that service's ApiCall of a BaseResponse<Boolean> without inspecting it. Request
 * building and response handling therefore stay with the callers and the service interface.
 */
package app.auth

import by.welvanix.data.gateway.access.ProvidingAccessApi

class ProvidingAccessRepository(
    connectionParametersProvider: ConnectionParametersProvider,
    securityParametersProvider: TokenStorage,
) : AccessApi {
    /**
     * The service is created when the repository is constructed, so an error in building Retrofit
     * shows up there rather than on the first call.
     */
    private val api: ProvidingAccessApi =
        ApiFactory.Companion.createRetrofit(connectionParametersProvider, securityParametersProvider)
            .create(ProvidingAccessApi::class.java)

    override fun checkAdditionalSecure(requestParams: CheckAdditionalSecureRequestParameter): ApiCall<BaseResponse<Boolean>> {
        return api.checkAdditionalSecure(requestParams)
    }

    override fun completeProvidingAccessWithBelorussianNumber(requestParams: LoginRequest): ApiCall<BaseResponse<Boolean>> {
        return api.completeProvidingAccessWithBelorussianNumber(requestParams)
    }

    override fun completeRegistrationWithoutBelorussianNumber(requestParams: CompleteRegistrationWithoutNumberRequestParameter): ApiCall<BaseResponse<Boolean>> {
        return api.completeRegistrationWithoutBelorussianNumber(requestParams)
    }

    override fun completeRestoreAccessWithoutBelorussianNumber(requestParams: CompleteRestoreAccessWithoutNumberRequestParameter): ApiCall<BaseResponse<Boolean>> {
        return api.completeRestoreAccessWithoutBelorussianNumber(requestParams)
    }

    override fun restoreAccess(requestParams: RestoreAccessRequestParameter): ApiCall<BaseResponse<Boolean>> {
        return api.restoreAccess(requestParams)
    }

    override fun subscribe(requestParams: SubscribeRequest): ApiCall<BaseResponse<Boolean>> {
        return api.subscribe(requestParams)
    }
}
