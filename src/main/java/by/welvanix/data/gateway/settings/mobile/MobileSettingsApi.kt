/*
 * Retrofit endpoint that fetches mobile settings from a typed request body, wrapped in an
 * ApiResponse.
 */
package by.welvanix.data.gateway.settings.mobile

import app.auth.ApiResponse
import app.auth.ErrorMapping
import app.auth.MobileSettings
import app.auth.MobileSettingsRequest
import io.reactivex.Single
import by.welvanix.data.response.ErrorResponse
import by.welvanix.data.response.PriorApiException
import retrofit2.http.Body
import retrofit2.http.POST

interface MobileSettingsApi {

    /**
     * ErrorMapping names ErrorResponse as the error body type, and Throws declares
     * PriorApiException to Java callers.
     */
    @ErrorMapping(type = ErrorResponse::class)
    @POST("MobileSettings/GetSettings")
    @Throws(PriorApiException::class)
    fun getMobileSettings(@Body request: MobileSettingsRequest): Single<ApiResponse<MobileSettings>>

}
