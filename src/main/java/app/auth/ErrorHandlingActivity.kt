/*
 * Base activity that turns failures into reactions the user sees: logging out, a no-internet
 * toast, or an error dialog. handleException sorts a throwable by type. API exceptions are then
 * sorted by HTTP status code, and the internal-server-error and not-found codes are rewrapped as
 * InternalErrorException and sent to handleServerException. That method logs out on an expired
 * session and shows the dialog in every other case. ProgressObserver shows the progress indicator
 * only while the state is STARTED.
 */
package app.auth

import androidx.lifecycle.Observer
import android.widget.Toast
import by.welvanix.data.response.ErrorResponse
import by.welvanix.data.response.HttpStatusCode
import by.welvanix.data.response.PriorApiException
import by.welvanix.domain.exceptions.InternalErrorException
import by.welvanix.domain.exceptions.ServerErrorException
import by.welvanix.domain.exceptions.auth.SessionExpiredException
import by.welvanix.utils.view.ProgressOperationState
import by.st.priormobile.PriorMobileApp
import java.net.ConnectException
import java.net.UnknownHostException

internal abstract class ErrorHandlingActivity : BaseActivity() {

    fun logout() {
        PriorMobileApp.appInstance.logout()
    }

    fun showNoInternetMessage() {
        Toast.makeText(this, by.st.priormobile.R.string.error_message_no_internet, Toast.LENGTH_SHORT).show()
    }

    fun handleException(e: Throwable, confirmCallback: ConfirmCallback?) {
        // Other throwable types get no reaction, and confirmCallback reaches only the server-error
        // dialog.
        when (e) {
            is ServerErrorException -> handleServerException(e, confirmCallback)
            is PriorApiException -> handleApiException(e)
            is UnknownHostException,
            is ConnectException -> showNoInternetMessage()
        }
    }

    fun handleApiException(e: PriorApiException) {
        // A null code skips handling, and codes other than the three listed are ignored.
        e.code?.toInt()?.let { code ->
            when (code) {
                HttpStatusCode.Unauthorized.code -> logout()

                HttpStatusCode.InternalServerError.code,
                HttpStatusCode.NotFound.code -> {
                    // When the response data is an ErrorResponse with a message, the server's own
                    // text replaces the generic one.
                    var message = getString(by.st.priormobile.R.string.error_message_server)
                    (e.data as? ErrorResponse)?.errorMessage?.let {
                        message = it
                    }

                    // No confirm callback is passed, so the dialog gets the default null.
                    handleServerException(InternalErrorException(message, e, code))
                }
            }
        }
    }

    fun handleServerException(e: ServerErrorException, confirmCallback: ConfirmCallback? = null) {
        // The dialog falls back to the generic server text when the exception carries no message.
        when (e) {
            is SessionExpiredException -> logout()
            else ->
                ErrorDialog(
                    activity = this,
                    message = e.message ?: getString(by.st.priormobile.R.string.error_message_server),
                    confirmCallback = confirmCallback,
                ).show()
        }
    }

    inner class ProgressObserver : Observer<Resource<ProgressOperationState>> {
        override fun onChanged(progress: Resource<ProgressOperationState>) {
            // A null data value leaves the indicator as it was.
            progress.data?.let { state: ProgressOperationState ->
                progressIndicator.setVisible(state == ProgressOperationState.STARTED)
            }
        }
    }
}
