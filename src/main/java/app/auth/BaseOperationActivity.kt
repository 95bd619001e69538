package app.auth

import androidx.lifecycle.Observer
import by.st.mbank_utils.exceptions.MBNetworkException
import by.welvanix.utils.view.ProgressOperationState

/**
 * Activity of a screen backed by a [by.welvanix.utils.view.BaseOperationViewModel]: it shows the
 * progress overlay while an operation runs and shows the error of a failed one.
 */
abstract class BaseOperationActivity : BaseActivity() {

    /**
     * Shows the error in a dialog; a null error shows nothing.
     */
    fun showErrorMessage(error: Throwable?) {
        when (error) {
            null -> return
            is MBNetworkException -> showError(error)
            else -> showError(error, null)
        }
    }

    /**
     * Shows the progress overlay on STARTED and hides it on FINISHED; an already handled state is
     * skipped.
     */
    inner class ProgressObserver : Observer<Event<ProgressOperationState>> {
        override fun onChanged(event: Event<ProgressOperationState>) {
            event.getContentIfNotHandled()?.let { state ->
                progressIndicator.setVisible(state == ProgressOperationState.STARTED)
            }
        }
    }
}
