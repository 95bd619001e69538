package app.auth

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Body of a subscribe request; each field goes out under its JsonKey name, which may differ from
 * the property name.
 */
data class SubscribeRequestParameter(
    @JsonKey("clientIdentifierType")
    val clientIdentifierType: Int, @JsonKey(
        "clientIdentifier2"
    )
    val clientIdentifier: String,
    @JsonKey("phone")
    val userMobilePhone: String, @JsonKey(
        "mobilePhone2"
    )
    val userMobilePhoneSecondary: String,
    @JsonKey("salt") private val salt: String = "",
    @JsonKey(
        "lang"
    ) val userLanguage: String = "RUS",
    @JsonKey("forceServiceReopen")
    val isForceServiceReopen: Boolean = false
) {
    /**
     * Includes the phone numbers, identifier and salt in plain text.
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
