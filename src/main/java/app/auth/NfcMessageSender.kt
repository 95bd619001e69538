package app.auth

import android.app.Activity
import android.content.Context
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import by.welvanix.communication.nfc.NfcAdapterStatus
import by.welvanix.communication.nfc.NfcAdapterUnavailableException

/**
 * Offers a link to a phone held against this one over NFC (NDEF push) while the activity is in the
 * foreground. The callback hears on the main thread when the other phone has taken it.
 *
 * @throws NfcAdapterUnavailableException when the device has no NFC adapter
 */
class NfcMessageSender(private val activity: Activity, private val callback: Callback) {

    interface Callback {
        fun onSuccess()
    }

    companion object {
        @JvmStatic
        fun adapterStatus(context: Context): NfcAdapterStatus = NfcAdapterChecker.getNfcAdapterStatus(context)
    }

    private val adapter: NfcAdapter =
        (if (adapterStatus(activity) != NfcAdapterStatus.UNAVAILABLE) NfcAdapter.getDefaultAdapter(activity) else null)
            ?: throw NfcAdapterUnavailableException("No NFC adapter")

    /** Offers the link as a URI record until [stop] or until the activity is destroyed. */
    @Suppress("DEPRECATION")
    fun send(link: String) {
        adapter.setNdefPushMessage(NdefMessage(NdefRecord.createUri(link)), activity)
        adapter.setOnNdefPushCompleteCallback({ activity.runOnUiThread { callback.onSuccess() } }, activity)
    }

    /** Stops offering the link. */
    @Suppress("DEPRECATION")
    fun stop() {
        adapter.setNdefPushMessage(null, activity)
        adapter.setOnNdefPushCompleteCallback(null, activity)
    }
}
