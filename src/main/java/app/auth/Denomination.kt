package app.auth

import by.st.mbank_utils.beans.Iso

/**
 * The national currency, in which transfer requests are made.
 */
object Denomination {

    @JvmStatic
    fun getBelIso(): Iso = Iso.BYN
}
