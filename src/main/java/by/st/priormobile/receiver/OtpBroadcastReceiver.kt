package by.st.priormobile.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.auth.OtpReceiverCallback
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Takes the bank's SMS that the SMS Retriever hands over and passes its code (the message's first run of digits) to
 * the listener; a timeout or a message without a code goes to the listener as an error.
 */
class OtpBroadcastReceiver : BroadcastReceiver() {

    private var listener: OtpReceiverCallback? = null

    fun setListener(listener: OtpReceiverCallback) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as Status?
        if (status?.statusCode != CommonStatusCodes.SUCCESS) {
            listener?.onOtpError(OtpReceiverException("No SMS received", status?.statusCode ?: CommonStatusCodes.ERROR))
            return
        }
        val message = intent.extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: ""
        val code = Regex("\\d{4,}").find(message)?.value
        if (code == null) {
            listener?.onOtpError(OtpReceiverException("No code in the SMS", CommonStatusCodes.ERROR))
        } else {
            listener?.onOtpReceived(code)
        }
    }
}
