package app.auth

import com.google.gson.annotations.SerializedName

/**
 * Result of the salt request: the salt stored for the login, null when the server sent none.
 */
data class SaltResponse(
    @SerializedName("salt")
    val salt: String? = null
)
