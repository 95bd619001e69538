package by.welvanix.ui.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.auth.BaseActivity
import app.auth.ViewIds
import by.st.mbank_utils.exceptions.MBNetworkException
import by.st.priormobile.R
import by.welvanix.domain.exceptions.ServerErrorException

/**
 * Screen with the outcome of an operation: a caption (success or error), the message and a button
 * that closes it, returning to the screen that opened it. A fragment that opened it gets its result:
 * [RESULT_RETRY] after an error (enter again), otherwise the plain cancel code.
 */
open class BaseOperationResultActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_operation_result)
        val success = intent.getBooleanExtra(SUCCESS_EXTRA_KEY, false)
        findViewById<TextView>(ViewIds.screenCaption).setText(
            if (success) R.string.operation_result_success_caption else R.string.operation_result_error_caption
        )
        findViewById<TextView>(ViewIds.screenMessage).text = intent.getStringExtra(MESSAGE_EXTRA_KEY)
        findViewById<Button>(ViewIds.primaryActionButton).setOnClickListener {
            if (!success) setResult(RESULT_RETRY)
            finish()
        }
    }

    companion object {

        private const val SUCCESS_EXTRA_KEY = "operationResultSuccessExtraKey"
        private const val MESSAGE_EXTRA_KEY = "operationResultMessageExtraKey"
        private const val REQUEST_CODE = 1
        const val RESULT_RETRY = 6662

        private fun createIntent(context: Context, success: Boolean, message: String): Intent =
            Intent(context, BaseOperationResultActivity::class.java)
                .putExtra(SUCCESS_EXTRA_KEY, success)
                .putExtra(MESSAGE_EXTRA_KEY, message)

        /**
         * The text shown for an error: the fixed one for a missing connection, the server's message
         * for a request error, otherwise the common one.
         */
        private fun errorMessage(context: Context, error: Throwable): String {
            val serverMessage = when (error) {
                is MBNetworkException ->
                    if (error.errorCode == BaseActivity.ERROR_CODE_NO_CONNECTION) {
                        return context.getString(R.string.error_message_no_internet)
                    } else {
                        error.message
                    }
                is ServerErrorException -> error.message
                else -> null
            }
            return if (serverMessage.isNullOrBlank()) context.getString(R.string.error_message_common) else serverMessage
        }

        @JvmStatic
        fun showError(activity: Activity, error: Throwable) {
            activity.startActivity(createIntent(activity, false, errorMessage(activity, error)))
        }

        @JvmStatic
        fun showError(fragment: Fragment, error: Throwable) {
            val context = fragment.context ?: return
            fragment.startActivityForResult(createIntent(context, false, errorMessage(context, error)), REQUEST_CODE)
        }

        @JvmStatic
        fun showSuccess(fragment: Fragment, @StringRes messageId: Int) {
            val context = fragment.context ?: return
            fragment.startActivityForResult(createIntent(context, true, context.getString(messageId)), REQUEST_CODE)
        }
    }
}
