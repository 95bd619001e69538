/*
 * Declares two Retrofit POST calls for salts. getNewSalt posts to GenNewSalt with no body and
 * returns a nullable String. getSalt sends a SaltRequest to GetSalt and returns a nullable
 * SaltResponse.
 */
package by.welvanix.data.gateway.authorization.salt

import app.auth.ErrorMapping
import app.auth.ApiCall
import app.auth.BaseResponse
import app.auth.SaltRequest
import app.auth.SaltResponse
import by.welvanix.data.response.ErrorResponse
import by.welvanix.data.response.PriorApiException
import retrofit2.http.Body
import retrofit2.http.POST

interface SaltApi {

    @POST("RequestsUsers/GenNewSalt")
    @ErrorMapping(type = ErrorResponse::class)
    @Throws(PriorApiException::class)
    fun getNewSalt(): ApiCall<BaseResponse<String?>?>

    @POST("Authorization/GetSalt")
    @ErrorMapping(type = ErrorResponse::class)
    @Throws(PriorApiException::class)
    fun getSalt(
            @Body request: SaltRequest
    ): ApiCall<BaseResponse<SaltResponse?>?>
}
