package app.auth

import android.content.Context
import android.nfc.NfcAdapter

/**
 * No default adapter means the device has no NFC; an adapter that is switched off still counts as
 * available.
 */
object NfcSupport {
    fun isNfcAvailable(context: Context): Boolean =
        NfcAdapter.getDefaultAdapter(context) != null
}
