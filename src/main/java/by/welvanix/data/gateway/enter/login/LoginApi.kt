/*
 * Declares the Retrofit login call, which posts a LoginRequest to Authorization/Login and returns
 * a LoginBean inside a BaseResponse. Both the ApiCall and that response may be null.
 */
package by.welvanix.data.gateway.enter.login

import app.auth.ErrorMapping
import app.auth.ApiCall
import app.auth.BaseResponse
import app.auth.LoginBean
import app.auth.LoginRequest
import by.welvanix.data.response.ErrorResponse
import by.welvanix.data.response.PriorApiException
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApi {

    @POST("Authorization/Login")
    @ErrorMapping(type = ErrorResponse::class)
    @Throws(PriorApiException::class)
    fun login(
        @Body body: LoginRequest,
    ): ApiCall<BaseResponse<LoginBean>?>?
}
