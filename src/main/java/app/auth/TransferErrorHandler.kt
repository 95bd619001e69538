package app.auth

import android.content.Context
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.R

/**
 * Tells which transfer errors the screen can resolve itself.
 */
object TransferErrorHandler {

    /**
     * True when the server refused the transfer because the card's CVV is needed; the caller then
     * asks for the CVV and starts the transfer again with it. Any other error gives false.
     */
    @JvmStatic
    fun handle(context: Context, error: MBNetworkException): Boolean =
        error.message != null && error.message == context.getString(R.string.cvc_error_text_for_compare)
}
