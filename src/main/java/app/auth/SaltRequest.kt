package app.auth

import com.google.gson.annotations.SerializedName

/**
 * Body of the salt request: the login whose salt is wanted and, optionally, the user's language.
 */
data class SaltRequest(
    @SerializedName("login")
    val login: String,
    @SerializedName("language")
    val language: String? = null
)
