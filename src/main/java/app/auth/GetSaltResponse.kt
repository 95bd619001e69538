/*
 * Gson model holding an optional salt read from the "salt" field.
 */
package app.auth

import com.google.gson.annotations.SerializedName

internal data class GetSaltResponse(
    @field:SerializedName("salt")
    var salt: String? = null,
)
