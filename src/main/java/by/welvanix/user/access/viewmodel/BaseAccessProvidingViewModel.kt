/*
 * Base for access-flow view models: it adds a navigate-to-next-step signal on top of
 * BaseOperationViewModel and makes each subclass define how it resets its state.
 */
package by.welvanix.user.access.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import by.welvanix.utils.view.BaseOperationViewModel
import app.auth.Event

abstract class BaseAccessProvidingViewModel : BaseOperationViewModel() {

    val navigateToNextStepEvent: LiveData<Event<Nothing?>>
        get() = navigateToNextStep

    private val navigateToNextStep by lazy { MutableLiveData<Event<Nothing?>>() }

    /**
     * Every call posts a new Event, so repeated calls each reach observers; it must run on the
     * main thread.
     */
    fun emitNavigateToNextStep() {
        navigateToNextStep.value = Event(null)
    }

    abstract fun resetState()
}
