/*
 * RxJava consumer that checks an ApiResponse and passes its payload to an optional callback only
 * when the response reports success.
 */
package by.welvanix.domain

import app.auth.ApiResponse
import io.reactivex.functions.Consumer
import app.auth.ErrorCodes
import by.welvanix.domain.exceptions.ServerErrorException

class ErrorCheckConsumer<T>(val callback: ((value: T) -> Unit)? = null) : Consumer<ApiResponse<T>> {


    override fun accept(response: ApiResponse<T>) {
        // responses carrying an ignored code are neither checked nor passed to the callback
        if (!ErrorCodes.isIgnoredCode(response.code)) {
            if (checkResponse(response)) {
                callback?.invoke(response.payload)
            }
        }
    }


    /**
     * Never returns false. A failed response throws UncategorizedException with its message and
     * code, and inside doOnSuccess this turns the stream into an error.
     */
    fun checkResponse(response: ApiResponse<T>): Boolean {
        if (!response.isSuccess) {
            throw UncategorizedException(response.message, response.code)
        }
        return true
    }


    class UncategorizedException(message: String, code: Int) : ServerErrorException(message, code = code)


}
