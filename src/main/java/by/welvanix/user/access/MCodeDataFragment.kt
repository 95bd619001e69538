/*
 * Fills in the base code-entry step by starting the SMS Retriever client and registering an
 * OtpBroadcastReceiver on the host activity. The receiver passes retrieved codes to OtpListener,
 * and it is unregistered before each new registration and in onDestroy.
 */
package by.welvanix.user.access

import android.content.IntentFilter
import by.st.priormobile.receiver.OtpBroadcastReceiver
import com.google.android.gms.auth.api.phone.SmsRetriever

class MCodeDataFragment : BaseMCodeDataFragment() {

    private var otpReceiver: OtpBroadcastReceiver? = null

    override fun setupOtpReceiver() {

        SmsRetriever.getClient(hostActivity).startSmsRetriever()
        // Any receiver left from an earlier call is removed first, so repeated setup never keeps
        // two registered.
        unregisterOtpReceiver()
        val broadcastReceiver = OtpBroadcastReceiver().apply {
            setListener(OtpListener())
        }
        hostActivity.registerReceiver(
            broadcastReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        )
        otpReceiver = broadcastReceiver

    }

    override fun onDestroy() {
        unregisterOtpReceiver()
        super.onDestroy()
    }

    private fun unregisterOtpReceiver() {
        otpReceiver?.let { hostActivity.unregisterReceiver(it) }
        // Clearing the field makes a second call, such as from onDestroy after setup, do nothing.
        otpReceiver = null
    }
}
