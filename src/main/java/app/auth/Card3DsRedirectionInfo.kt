package app.auth

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Redirection data for a 3-D Secure step; every field is optional and mutable.
 */
data class Card3DsRedirectionInfo(
    @JsonKey("md")
    var md: String? = null,
    @JsonKey("request3ds")
    var request3Ds: String? = null,
    @JsonKey("termUrl")
    var termUrl: String? = null,
    @JsonKey("url")
    var url: String? = null
) {
    /**
     * Lists all four fields, nulls printed as "null".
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
