package by.st.priormobile.ui.secure.d3s

import java.io.Serializable

/**
 * Outcome of a 3-D Secure check: the merchant data (MD) sent to the card issuer and the issuer's
 * authentication response (PaRes), both passed on to the bank to complete the operation.
 */
data class D3SResult(val md: String?, val paRes: String?) : Serializable {

    /** The issuer's authentication response that confirms the payment. */
    val secureCode: String?
        get() = paRes
}
