/*
 * Declares three Retrofit POST calls made before authorization: generating an MCode, checking one,
 * and fetching a test code. Unlike its sibling interfaces, none of these calls declares a thrown
 * exception, and their BaseResponse payloads are non-null.
 */
package by.welvanix.data.gateway.authorization.mcode

import app.auth.ErrorMapping
import app.auth.ApiCall
import app.auth.BaseResponse
import app.auth.CheckMCodeRequest
import app.auth.MCodeRequest
import by.welvanix.data.response.ErrorResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface MCodeApi {

    @POST("RequestsUsers/GenMCodeBeforeAuth")
    @ErrorMapping(type = ErrorResponse::class)
    fun generateMCodeNotAuthorized(
        @Body body: MCodeRequest
    ): ApiCall<BaseResponse<String>>

    @POST("Authorization/IsMCodeValidNoAuth")
    @ErrorMapping(type = ErrorResponse::class)
    fun checkMCodeNotAuthorized(
            @Body body: CheckMCodeRequest
    ): ApiCall<BaseResponse<Boolean>>

    /**
     * Takes the same MCodeRequest as generateMCodeNotAuthorized but posts to a different path.
     */
    @POST("Authorization/TestMobileCodeBeforeAuth")
    @ErrorMapping(type = ErrorResponse::class)
    fun getTestMСodeNotAuthorized(
        @Body body: MCodeRequest
    ): ApiCall<BaseResponse<String>>

}
