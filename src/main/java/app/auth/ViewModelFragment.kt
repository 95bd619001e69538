package app.auth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer

abstract class ViewModelFragment<VM : ErrorViewModel> : BaseVmFragment<VM>() {

    /** The state the screen shows, told to the host when the screen is shown. */
    abstract fun createErrorState(): CaptureResult

    /** Whether the screen shows the host's toolbar. */
    open fun hasToolbar(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (getActivity() as? SdkEventListener)?.onStateChanged(createErrorState())
        // Errors are sent to the host only while the view lifecycle is active, and only when the
        // host implements SdkEventListener.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            it?.value?.let { error ->
                (getActivity() as? SdkEventListener)?.onError(error)
            }
        })
        // The screen's result: the SDK is ready again, the user leaves it, or a link to open.
        viewModel.resultEventData.observe(viewLifecycleOwner) { event ->
            when (val result = event?.getContentIfNotHandled()) {
                ErrorViewModel.READY -> (getActivity() as? SdkEventListener)?.onReady()
                ErrorViewModel.CLOSE -> (getActivity() as? SdkEventListener)?.onClose()
                is Uri -> startActivity(Intent(Intent.ACTION_VIEW, result))
            }
        }
    }
}
