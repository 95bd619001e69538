/*
 * Declares three calls, each returning an ApiCall of a BaseResponse with a String or Boolean
 * payload.
 */
package app.auth

interface McodeService {
    fun generateMCodeNotAuthorized(mCodeRequest: MCodeRequest): ApiCall<BaseResponse<String>>

    fun checkMCodeNotAuthorized(checkMCodeRequest: CheckMCodeRequest): ApiCall<BaseResponse<Boolean>>

    fun sendMCode(mCodeRequest: MCodeRequest): ApiCall<BaseResponse<String>>
}
