package app.auth

import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import by.welvanix.communication.nfc.NfcAdapterStatus

/**
 * No NFC feature or no default adapter means the device has no NFC; an adapter that is switched off
 * still counts as available.
 */
object NfcSupport {
    fun isNfcAvailable(context: Context): Boolean =
        getNfcAdapterStatus(context) != NfcAdapterStatus.UNAVAILABLE

    /**
     * UNAVAILABLE without NFC hardware, otherwise ENABLED or DISABLED as the adapter is switched on
     * or off in the settings.
     */
    @JvmStatic
    fun getNfcAdapterStatus(context: Context): NfcAdapterStatus {
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) {
            return NfcAdapterStatus.UNAVAILABLE
        }
        val adapter = NfcAdapter.getDefaultAdapter(context) ?: return NfcAdapterStatus.UNAVAILABLE
        return if (adapter.isEnabled) NfcAdapterStatus.ENABLED else NfcAdapterStatus.DISABLED
    }
}
