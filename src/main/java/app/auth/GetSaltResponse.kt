package app.auth

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The salt is null when the JSON has no "salt" field.
 */
internal data class GetSaltResponse(
    @field:JsonName("salt")
    var salt: String? = null,
)
