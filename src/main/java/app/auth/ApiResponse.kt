package app.auth

import com.google.gson.annotations.SerializedName

/**
 * Envelope of every API answer: success flag, the server's error code and message, and the result.
 */
open class ApiResponse<T> {

    @SerializedName("success")
    var isSuccess: Boolean = false
        private set

    @SerializedName("errorMessage")
    private var errorMessage: String? = null

    @SerializedName("internalErrorCode")
    var code: Int = 0
        private set

    @SerializedName("result")
    private var result: T? = null

    /** The server's error text; empty when it sent none. */
    val message: String
        get() = errorMessage ?: ""

    /** The result; it is null only when the server sent none, which a successful answer does not. */
    @Suppress("UNCHECKED_CAST")
    val payload: T
        get() = result as T

    override fun toString(): String {
        return "ApiResponse(isSuccess=$isSuccess, code=$code, message=$errorMessage, payload=$result)"
    }
}
