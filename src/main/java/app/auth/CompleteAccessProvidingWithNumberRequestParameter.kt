package app.auth

import com.google.gson.annotations.SerializedName

/**
 * Wire names come from SerializedName, so renaming a property does not change the request body.
 */
internal data class CompleteAccessProvidingWithNumberRequestParameter(
    @SerializedName("login") val userLogin: String,
    @SerializedName("newLogin") val newUserLogin: String,
    @SerializedName("password") val password: String,
    @SerializedName("authCode") val aCode: String,
    @SerializedName("mcode") val mCode: String,
    @SerializedName("lang") val language: String = "RUS"
)
