/*
 * Base for fragments hosted by EnterBankHostActivity. On creation it sets the host's status bar
 * colour, and on each resume it calls loadContent, which subclasses may override. hostActivity
 * throws a private exception when the fragment is attached to another activity or to none, so use
 * it only while attached. ProgressObserver maps progress events to the view model's isLoading
 * flag.
 */
package by.welvanix.authentication

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import by.welvanix.utils.view.ProgressOperationState
import by.st.priormobile.R
import app.auth.EnterBankHostViewModel as EnterBankViewModel
import app.auth.Event as ProgressWrapper
import common.setStatusBarColor

internal abstract class BaseEnterBankFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity.setStatusBarColor(R.color.default_status_bar_color)
    }

    protected val hostActivity: EnterBankHostActivity
        get() = if (activity is EnterBankHostActivity) {
            activity as EnterBankHostActivity
        } else {
            throw ContractException()
        }

    private val viewModel: EnterBankViewModel
        get() = hostActivity.viewModel

    protected fun showError(e: Throwable?) {
        hostActivity.showError(e, null)
    }

    protected inner class ProgressObserver : Observer<ProgressWrapper<out ProgressOperationState>> {
        override fun onChanged(progress: ProgressWrapper<out ProgressOperationState>) {
            // An event that was already handled yields null and changes nothing. STARTED sets
            // loading to true, and any other state sets it to false.
            progress.contentIfNotHandled?.let { viewModel.isLoading = it == ProgressOperationState.STARTED }
        }
    }

    private class ContractException : RuntimeException()

    open fun loadContent() {}

    protected fun requireHostActivity(): EnterBankHostActivity = hostActivity

    override fun onResume() {
        super.onResume()
        loadContent()
    }
}
