package app.auth

import com.google.gson.annotations.SerializedName

/**
 * The bank's answer to adding another bank's card: the card issuer's 3-D Secure page ([url]) with the
 * data to post to it (the merchant data [md] and the authentication request [request3Ds], PaReq).
 */
class AuthorizationRequest(
    @SerializedName("cardId") val cardId: Int = 0,
    @SerializedName("md") val md: String = "",
    @SerializedName("paReq") val request3Ds: String = "",
    @SerializedName("acsUrl") val url: String = "",
    @SerializedName("paRes") val paRes: String? = null
)
