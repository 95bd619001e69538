package app.auth

import android.os.Bundle
import android.view.View

abstract class ViewModelFragment<VM : ErrorViewModel> : BaseFragmentVm<VM>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Errors are sent to the host only while the view lifecycle is active, and only when the
        // host implements SdkEventListener.
        viewModel.errorLiveData.observe(viewLifecycleOwner, DataObserver {
            it?.value?.let { error ->
                (getActivity() as? SdkEventListener)?.onError(error)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views are dropped together with the destroyed view.
        clearCachedViews()
    }
}
