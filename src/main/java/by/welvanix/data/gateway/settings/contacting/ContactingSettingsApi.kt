/*
 * Retrofit endpoints that read and save contacting settings through typed request bodies. The save
 * call reports only a Boolean.
 */
package by.welvanix.data.gateway.settings.contacting

import app.auth.ApiResponse
import app.auth.ContactingSettings
import app.auth.ContactingSettingsRequest
import app.auth.ErrorMapping
import app.auth.SaveContactingSettingsRequest
import io.reactivex.Single
import by.welvanix.data.response.ErrorResponse
import by.welvanix.data.response.PriorApiException
import retrofit2.http.Body
import retrofit2.http.POST

interface ContactingSettingsApi {

    /**
     * ErrorMapping names ErrorResponse as the error body type, and the Throws annotation declares
     * PriorApiException to Java callers. The save call below repeats both.
     */
    @ErrorMapping(type = ErrorResponse::class)
    @POST("CrmRequests/GetContactingSettings")
    @Throws(PriorApiException::class)
    fun getContactingSettings(@Body request: ContactingSettingsRequest): Single<ApiResponse<ContactingSettings>>

    @ErrorMapping(type = ErrorResponse::class)
    @POST("CrmRequests/SaveContactingSettings")
    @Throws(PriorApiException::class)
    fun saveContactingSettings(@Body request: SaveContactingSettingsRequest): Single<ApiResponse<Boolean>>

}
