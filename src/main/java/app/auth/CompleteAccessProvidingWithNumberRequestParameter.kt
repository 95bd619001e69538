package app.auth

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Wire names come from JsonKey, so renaming a property does not change the request body.
 */
internal data class CompleteAccessProvidingWithNumberRequestParameter(
    @JsonKey("login") val userLogin: String,
    @JsonKey("newLogin") val newUserLogin: String,
    @JsonKey("password") val password: String,
    @JsonKey("authCode") val aCode: String,
    @JsonKey("mcode") val mCode: String,
    @JsonKey("lang") val language: String = "RUS"
)
