/*
 * Gson-mapped identity document descriptor that holds type, country and side, compared by value.
 */
package app.auth

import com.google.gson.annotations.SerializedName

import com.ixrevan.sns.core.data.model.IdentitySide
import com.ixrevan.sns.core.data.model.IdentityType

class RemoteIdDoc {

    /**
     * SerializedName fixes the JSON keys, so renaming these properties leaves the wire format
     * unchanged.
     */
    @SerializedName("idDocType")
    var idDocType: IdentityType? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("idDocSubType")
    var idDocSubType: IdentitySide? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is RemoteIdDoc) {
            return idDocType == other.idDocType && country == other.country && idDocSubType == other.idDocSubType
        }
        return false
    }

    /**
     * Combines the three fields with factor 31; a null field contributes 0, so an object with all
     * fields empty hashes to 0.
     */
    override fun hashCode(): Int {
        var result: Int = 0
        result = result * 31 + idDocType.hashCode()
        result = result * 31 + country.hashCode()
        result = result * 31 + idDocSubType.hashCode()
        return result
    }

    override fun toString(): String = "RemoteIdDoc(idDocType=$idDocType, country=$country, idDocSubType=$idDocSubType)"
}
