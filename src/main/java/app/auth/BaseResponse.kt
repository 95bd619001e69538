/*
 * Models a generic server reply envelope that Gson fills from JSON: a success flag, error details,
 * a token requirement with its fields, and a typed payload under "result". Setters are private, so
 * values come only from deserialization. Because the class has a no-argument constructor, Gson
 * runs it, and keys absent from the JSON keep the defaults false, null or 0. Equality, hashing and
 * the text form cover all seven fields.
 */
package app.auth

import com.google.gson.annotations.SerializedName

class BaseResponse<T> constructor() {
    @SerializedName("success")
    var isSuccess: Boolean = false
        private set
    @SerializedName("errorMessage")
    var errorMessage: String? = null
        private set
    @SerializedName("internalErrorCode")
    var internalErrorCode: Int = 0
        private set
    @SerializedName("externalErrorCode")
    private var externalErrorCode: String? = null
    @SerializedName("token")
    var isRequiredToken: Boolean = false
        private set
    @SerializedName("tokenFields")
    var tokenFields: TokenInfo? = null
        private set
    @SerializedName("result")
    var payload: T? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type argument is erased here, so responses with different payload types compare
        // equal when all their fields match.
        if (other is BaseResponse<*>) {
            val that = other
            if ((this.isSuccess == that.isSuccess) && (this.errorMessage == that.errorMessage) && (this.internalErrorCode == that.internalErrorCode) && (this.externalErrorCode == that.externalErrorCode) && (this.isRequiredToken == that.isRequiredToken) && (this.tokenFields == that.tokenFields) && (this.payload == that.payload)) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var result = if (isSuccess) 1 else 0
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + internalErrorCode
        result = 31 * result + (externalErrorCode?.hashCode() ?: 0)
        result = 31 * result + (if (isRequiredToken) 1 else 0)
        result = 31 * result + (tokenFields?.hashCode() ?: 0)
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BaseResponse(isSuccess=" + isSuccess + ", errorMessage=" + errorMessage + ", internalErrorCode=" + internalErrorCode +
                ", externalErrorCode=" + externalErrorCode + ", isRequiredToken=" + isRequiredToken + ", tokenFields=" + tokenFields + ", payload=" + payload + ")"
    }
}
