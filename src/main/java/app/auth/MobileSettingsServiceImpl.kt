/*
 * Builds one Retrofit client per instance from the connection settings and token storage, and
 * passes each settings request straight to its MobileSettingsApi proxy, returning that call's
 * Single.
 */
package app.auth

import by.welvanix.data.gateway.settings.mobile.MobileSettingsApi
import io.reactivex.Single

/**
 * [MobileSettingsService] over Retrofit, against the bank server named by the connection setting.
 */
class MobileSettingsServiceImpl(
    connectionParametersProvider: ConnectionParametersProvider,
    tokenStorage: TokenStorage
) : MobileSettingsService {

    private val api: MobileSettingsApi = ApiFactory.createRetrofit(connectionParametersProvider, tokenStorage)
        .create(MobileSettingsApi::class.java)

    /**
     * The response envelope is returned as it comes, without being unwrapped here.
     */
    override fun getMobileSettings(request: MobileSettingsParameters): Single<PriorResponse<MobileSettings>> =
        api.getMobileSettings(request)
}
