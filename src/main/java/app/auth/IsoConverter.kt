package app.auth

import by.st.mbank_utils.beans.Iso

/**
 * Turns a currency as links and the server write it (letter name such as "BYN" or numeric code
 * such as "933") into an [Iso]; anything unknown gives [Iso.NO_ISO].
 */
class IsoConverter {

    fun convert(currency: String?): Iso = Iso.getIsoByNameOrCode(currency)
}
