/*
 * Builds the JSON body of a subscribe request. Wire names differ from property names:
 * clientIdentifier is sent as clientIdentifier2, userMobilePhone as phone, and
 * userMobilePhoneSecondary as mobilePhone2. salt defaults to empty, userLanguage to RUS and
 * isForceServiceReopen to false. Gson also serializes the private salt.
 */
package app.auth

import com.google.gson.annotations.SerializedName

/**
 * Body of a subscribe request; each field goes out under its SerializedName name, which may differ from
 * the property name.
 */
data class SubscribeRequestParameter(
    @SerializedName("clientIdentifierType")
    val clientIdentifierType: Int, @SerializedName(
        "clientIdentifier2"
    )
    val clientIdentifier: String,
    @SerializedName("phone")
    val userMobilePhone: String, @SerializedName(
        "mobilePhone2"
    )
    val userMobilePhoneSecondary: String,
    @SerializedName("salt") private val salt: String = "",
    @SerializedName(
        "lang"
    ) val userLanguage: String = "RUS",
    @SerializedName("forceServiceReopen")
    val isForceServiceReopen: Boolean = false
) {
    /**
     * Lists every property, including the private salt, under its property name rather than its
     * wire name.
     */
    override fun toString(): String {
        return "SubscribeRequestParameter(" +
                "clientIdentifierType=" + clientIdentifierType +
                ", clientIdentifier=" + clientIdentifier +
                ", userMobilePhone=" + userMobilePhone +
                ", userMobilePhoneSecondary=" + userMobilePhoneSecondary +
                ", salt=" + salt +
                ", userLanguage=" + userLanguage +
                ", isForceServiceReopen=" + isForceServiceReopen +
                ")"
    }
}
