package by.welvanix.utils.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.Event

abstract class BaseOperationViewModel : BaseViewModel() {

	/**
	 * Each state is wrapped in Event so a state is delivered as a one-shot signal.
	 */
	private val progressMutableLiveData: MutableLiveData<Event<ProgressOperationState>> by lazy {
		MutableLiveData()
	}

	val progressLiveData: LiveData<Event<ProgressOperationState>> get() = progressMutableLiveData

	/**
	 * postValue allows calls from background threads; only the last value posted before the main
	 * thread runs is delivered.
	 */
	protected fun postStarted() {
		progressMutableLiveData.postValue(Event(ProgressOperationState.STARTED))
	}

	protected fun postFinished() {
		progressMutableLiveData.postValue(Event(ProgressOperationState.FINISHED))
	}

	/** Same as [postStarted]: an operation began. */
	protected fun showLoading() = postStarted()

	/** Same as [postFinished]: the operation ended, with or without an error. */
	protected fun hideLoading() = postFinished()
}
