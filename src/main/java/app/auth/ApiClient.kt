package app.auth

import retrofit2.Retrofit

/**
 * Builds the Retrofit clients of the bank API for a connection setting; each request carries the
 * session token the storage holds when it is sent.
 */
class ApiClient(private val tokenStorage: TokenStorage) {

    fun retrofit(config: ApiConfig): Retrofit = ApiFactory.createRetrofit(config, tokenStorage)
}
