package app.auth

import com.google.gson.annotations.SerializedName

/**
 * The bank's answer to the confirmed 3-D Secure check of an added card: the id the card got among the
 * user's funding cards, with the check's MD and PaRes.
 */
class AddCardResponse(
    @SerializedName("cardId") val cardId: Int = 0,
    @SerializedName("md") val md: String? = null,
    @SerializedName("paRes") val paRes: String? = null
)
