/*
 * Declares Retrofit POST calls under RequestsUsers for setting a login and password, checking
 * additional security, registering, restoring access and subscribing. Each call sends a request
 * object as the body and returns an ApiCall wrapping a BaseResponse whose nullable Boolean payload
 * carries the result. ErrorMapping names ErrorResponse as the error type.
 */
package by.welvanix.data.gateway.access

import app.auth.ErrorMapping
import app.auth.ApiCall
import app.auth.BaseResponse
import app.auth.AdditionalSecureRequest
import app.auth.SetLoginPwdRequest
import app.auth.SubscribeMcRequest
import app.auth.RestoreAccessShortRequest
import app.auth.RestoreAccessRequest
import app.auth.SubscribeRequest
import by.welvanix.data.response.ErrorResponse
import by.welvanix.data.response.PriorApiException
import retrofit2.http.Body
import retrofit2.http.POST

interface ProvidingAccessApi {

    @POST("RequestsUsers/SetLoginPwdACode")
    @ErrorMapping(type = ErrorResponse::class)
    @Throws(PriorApiException::class)
    fun completeProvidingAccessWithBelorussianNumber(
        @Body body: SetLoginPwdRequest
    ): ApiCall<BaseResponse<Boolean?>?>

    /**
     * Both the response and its Boolean payload are nullable, so callers must handle null
     * separately from false.
     */
    @POST("RequestsUsers/GetAdditionalSecure")
    @ErrorMapping(type = ErrorResponse::class)
    @Throws(PriorApiException::class)
    fun checkAdditionalSecure(
        @Body request: AdditionalSecureRequest
    ): ApiCall<BaseResponse<Boolean?>?>

    /**
     * Posts to RequestSubscribeMCShort, which is not the SubscribeMCShort path that subscribe
     * uses.
     */
    @POST("RequestsUsers/RequestSubscribeMCShort")
    @ErrorMapping(type = ErrorResponse::class)
    @Throws(PriorApiException::class)
    fun completeRegistrationWithoutBelorussianNumber(
        @Body request: SubscribeMcRequest
    ): ApiCall<BaseResponse<Boolean?>?>

    /**
     * Posts to RequestRestoreAccessShort, which is not the RestoreAccessShort path that
     * restoreAccess uses; keep the two apart when editing.
     */
    @POST("RequestsUsers/RequestRestoreAccessShort")
    @ErrorMapping(type = ErrorResponse::class)
    @Throws(PriorApiException::class)
    fun completeRestoreAccessWithoutBelorussianNumber(
        @Body request: RestoreAccessShortRequest
    ): ApiCall<BaseResponse<Boolean?>?>

    @POST("RequestsUsers/RestoreAccessShort")
    @ErrorMapping(type = ErrorResponse::class)
    @Throws(PriorApiException::class)
    fun restoreAccess(@Body request: RestoreAccessRequest): ApiCall<BaseResponse<Boolean?>?>


    @POST("RequestsUsers/SubscribeMCShort")
    @ErrorMapping(type = ErrorResponse::class)
    @Throws(PriorApiException::class)
    fun subscribe(
            @Body request: SubscribeRequest
    ): ApiCall<BaseResponse<Boolean?>?>
}
