/*
 * Declares one Retrofit POST that sends a FindClientRequest to FindClientByClientIdentifier2. It
 * returns an ApiCall with a BaseResponse carrying a nullable String, and errors are mapped to
 * ErrorResponse.
 */
package by.welvanix.data.gateway.access.registration.msi

import app.auth.ErrorMapping
import app.auth.ApiCall
import app.auth.BaseResponse
import app.auth.FindClientRequest
import by.welvanix.data.response.ErrorResponse
import by.welvanix.data.response.PriorApiException
import retrofit2.http.Body
import retrofit2.http.POST

interface RegistrationViaMsiApi {

    @POST("RequestsUsers/FindClientByClientIdentifier2")
    @ErrorMapping(type = ErrorResponse::class)
    @Throws(PriorApiException::class)
    fun fndClientByClientIdentifier(
        @Body body: FindClientRequest
    ): ApiCall<BaseResponse<String?>?>

}
