/*
 * Serves as the base for the fragments of the access-providing flow that run inside the host
 * activity. It takes the mode, progress controller and error display from the host. Its
 * onActivityCreated creates the event tracker and subscribes to the view model's navigate event,
 * which calls the subclass's proceedToNextStep. onResume reports the subclass's step number to the
 * host.
 */
package by.welvanix.user.access

import android.os.Bundle
import androidx.fragment.app.Fragment
import by.welvanix.user.access.viewmodel.BaseAccessProvidingViewModel
import by.welvanix.utils.view.ProgressOperationState
import app.auth.Event
import app.auth.EventManager
import app.auth.EventObserver
import app.auth.ProgressController
import androidx.lifecycle.Observer

abstract class UserAccessProvidingFragment : Fragment() {

    /**
     * Throws ContractException when the fragment is attached to any other activity or to none.
     */
    val hostActivity: UserAccessProvidingHostActivity
        get() {
            if (getActivity() !is UserAccessProvidingHostActivity) {
                throw ContractException()
            }
            return getActivity() as UserAccessProvidingHostActivity
        }

    val progressController: ProgressController
        get() = hostActivity.progressController

    val accessMode: AccessProvidingMode
        get() = hostActivity.accessProvidingMode

    abstract val viewModel: BaseAccessProvidingViewModel

    abstract fun getStepNumber(): Int

    abstract fun proceedToNextStep()

    lateinit var eventManager: EventManager

    fun handleError(e: Throwable?) {
        e?.let { hostActivity.showError(it) }
    }

    fun reportError(e: Throwable?) = handleError(e)

    /**
     * Subclasses call this first so that eventManager exists before their own setup and tracking.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        eventManager = EventManager(accessMode)
        viewModel.navigateToNextStepEvent.observe(viewLifecycleOwner, ProceedObserver())
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.resetState()
    }

    override fun onResume() {
        super.onResume()
        hostActivity.setCompletedSegments(getStepNumber())
    }

    /**
     * Any state other than STARTED hides the progress indicator.
     */
    inner class ProgressObserver : Observer<Event<out ProgressOperationState>> {
        override fun onChanged(progress: Event<out ProgressOperationState>) {
            progress.pass()?.apply {
                progressController.showProgress(this == ProgressOperationState.STARTED)
            }
        }
    }

    inner class ProceedObserver : EventObserver<Nothing?>() {
        override fun onNonContentPassed(content: Nothing?) {
            proceedToNextStep()
        }
    }

    class ContractException : RuntimeException()
}
