package app.auth

import retrofit2.Retrofit

/**
 * The Retrofit client under the name the repositories use; it is [ApiFactory.createRetrofit].
 */
object RetrofitFactory {

    fun build(connectionParametersProvider: ConnectionParametersProvider, securityParametersProvider: TokenStorage): Retrofit =
        ApiFactory.createRetrofit(connectionParametersProvider, securityParametersProvider)
}
