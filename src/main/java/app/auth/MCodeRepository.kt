/*
 * Implements McodeService by forwarding each call unchanged to one MCodeApi, which RetrofitFactory
 * builds at construction from the connection parameters and token storage.
 */
package app.auth

import by.welvanix.data.gateway.authorization.mcode.MCodeApi

class MCodeRepository(connectionParametersProvider: ConnectionParametersProvider,
                      securityParametersProvider: TokenStorage):McodeService {
    val api: MCodeApi = RetrofitFactory.build(connectionParametersProvider,
    securityParametersProvider)
    .create(MCodeApi::class.java)

    /**
     * sendMCode calls a different API method from generateMCodeNotAuthorized, although both take a
     * McodeRequest.
     */
    override fun sendMCode(parameter: McodeRequest): ApiCall<BaseResponse<String>> {
        return api.getTestMСodeNotAuthorized(parameter)
    }

    override fun checkMCodeNotAuthorized(parameter: McodeCheckRequest): ApiCall<BaseResponse<Boolean>> =
        api.checkMCodeNotAuthorized(parameter)

    override fun generateMCodeNotAuthorized(parameter: McodeRequest): ApiCall<BaseResponse<String>> =
        api.generateMCodeNotAuthorized(parameter)

}
