/*
 * Gson-mapped error body from the server, holding its status, message, codes, token details and a
 * payload. Equality, hashing and the string form all use the same seven fields, so two bodies
 * parsed from identical JSON compare equal and hash alike.
 */
package by.welvanix.data.response

import app.auth.ErrorPayload
import com.google.gson.annotations.SerializedName
import app.auth.TokenInfo as TokenFields
import java.io.Serializable

class ErrorResponse : Serializable {
    @SerializedName("success")
    var isSuccess: Boolean = false

    @SerializedName("errorMessage")
    var errorMessage: String? = null

    /**
     * Stays 0 when the JSON omits the key, so a zero code cannot be told apart from a missing one.
     */
    @SerializedName("internalErrorCode")
    var internalErrorCode: Int = 0

    @SerializedName("externalErrorCode")
    var externalErrorCode: String? = null

    /**
     * The JSON key token carries a Boolean flag, stored here as isRequiredToken. The token data
     * itself comes from tokenFields.
     */
    @SerializedName("token")
    var isRequiredToken: Boolean = false

    @SerializedName("tokenFields")
    var tokenFields: TokenFields? = null

    @SerializedName("result")
    var payload: ErrorPayload? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ErrorResponse) return false

        return isSuccess == o.isSuccess &&
                errorMessage == o.errorMessage &&
                internalErrorCode == o.internalErrorCode &&
                externalErrorCode == o.externalErrorCode &&
                isRequiredToken == o.isRequiredToken &&
                tokenFields == o.tokenFields &&
                payload == o.payload
    }

    override fun hashCode(): Int {
        var result = if (isSuccess) 1 else 0
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + internalErrorCode
        result = 31 * result + (externalErrorCode?.hashCode() ?: 0)
        // The if expression is the whole right operand, so this adds 1 or 0, just as the first
        // line does.
        result = 31 * result + if (isRequiredToken) 1 else 0
        result = 31 * result + (tokenFields?.hashCode() ?: 0)
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErrorResponse(" +
                "isSuccess=" + isSuccess +
                ", errorMessage=" + errorMessage +
                ", internalErrorCode=" + internalErrorCode +
                ", externalErrorCode=" + externalErrorCode +
                ", isRequiredToken=" + isRequiredToken +
                ", tokenFields=" + tokenFields +
                ", payload=" + payload +
                ')'.toString()
    }
}
