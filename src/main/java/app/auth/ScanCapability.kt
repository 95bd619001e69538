package app.auth

import android.content.Context
import android.nfc.NfcAdapter

/**
 * Which ways of reading a bank card the device offers besides the camera.
 */
object ScanCapability {

    /** @return true when the device has an NFC reader (switched on or not) */
    @JvmStatic
    fun isNfcAvailable(context: Context?): Boolean = context != null && NfcAdapter.getDefaultAdapter(context) != null
}
