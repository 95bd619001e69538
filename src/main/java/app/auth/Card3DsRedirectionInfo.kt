/*
 * Holds 3-D Secure redirect fields that Gson maps to the JSON keys md, request3ds, termUrl and
 * url; every field defaults to null.
 */
package app.auth

import com.google.gson.annotations.SerializedName

data class Card3DsRedirectionInfo(
    @SerializedName("md")
    var md: String? = null,
    @SerializedName("request3ds")
    var request3Ds: String? = null,
    @SerializedName("termUrl")
    var termUrl: String? = null,
    @SerializedName("url")
    var url: String? = null
) {
    /**
     * Prints every field, and null fields appear as the text null.
     */
    override fun toString(): String {
        return "Card3DsRedirectionInfo(" +
                "md=" + md +
                ", request3Ds=" + request3Ds +
                ", termUrl=" + termUrl +
                ", url=" + url +
                ")"
    }
}
