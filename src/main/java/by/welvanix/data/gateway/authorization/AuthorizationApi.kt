/*
 * Declares a single Retrofit GET for Authorization/MobileToken that takes no body. Both the
 * ApiCall and its MobileTokenResponse are nullable, so callers check each level.
 */
package by.welvanix.data.gateway.authorization

import app.auth.ErrorMapping
import app.auth.ApiCall
import app.auth.MobileTokenResponse
import by.welvanix.data.response.ErrorResponse
import by.welvanix.data.response.PriorApiException
import retrofit2.http.GET

interface AuthorizationApi {

    @GET("Authorization/MobileToken")
    @ErrorMapping(type = ErrorResponse::class)
    @Throws(PriorApiException::class)
    fun getMobileToken(): ApiCall<MobileTokenResponse?>?
}
