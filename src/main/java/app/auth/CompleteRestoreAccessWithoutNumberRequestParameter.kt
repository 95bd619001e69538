/*
 * Carries the fields of a restore-access request, each bound by SerializedKey to its wire name:
 * aCode goes out as authCode and clientIdentifier as clientIdentifier2. The bank product fields
 * may be null. Salt, language and the force-reopen flag fall back to their defaults when omitted.
 */
package app.auth

internal data class CompleteRestoreAccessWithoutNumberRequestParameter(
    @field:SerializedKey("clientIdentifierType")
    val clientIdentifierType: Int,

    @field:SerializedKey("clientIdentifier2")
    val clientIdentifier: String,

    @field:SerializedKey("bankProductType")
    val bankProductType: Int?,

    @field:SerializedKey("bankProductNum")
    val bankProductNum: String?,

    @field:SerializedKey("password")
    val password: String,

    @field:SerializedKey("authCode")
    val aCode: String,

    @field:SerializedKey("salt")
    val salt: String = "",

    @field:SerializedKey("lang")
    val userLanguage: String = "RUS",

    @field:SerializedKey("forceServiceReopen")
    val isForceServiceReopen: Boolean = false
)
