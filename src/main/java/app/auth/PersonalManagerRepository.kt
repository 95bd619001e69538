/*
 * Fetches personal manager info through a Retrofit service that is built from the connection and
 * token providers.
 */
package app.auth

import by.welvanix.data.gateway.manager.personal.PersonalManagerInfoApi

class PersonalManagerRepository(
    connectionParametersProvider: ConnectionParametersProvider,
    securityParametersProvider: TokenStorage) : DataSource {

    /**
     * The service is created once per repository, when the repository is constructed.
     */
    private val api = ApiFactory
            .Companion
            .createRetrofit(
                    connectionParametersProvider = connectionParametersProvider,
                    securityParametersProvider = securityParametersProvider)
            .create(PersonalManagerInfoApi::class.java)

    override fun fetchByKey(userSession: String): ApiCall<BaseResponse<PersonalManagerInfo>> {
        // The session value is sent as the single map entry under the key "userSession".
        return api.getPersonalManagerInfo(mapOf("userSession" to userSession))
    }

}
