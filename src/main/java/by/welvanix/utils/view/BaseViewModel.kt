/*
 * Gives each view model one lazily created CompositeDisposable, which is disposed when the view
 * model is cleared.
 */
package by.welvanix.utils.view

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel : ViewModel() {

	protected val compositeDisposable: CompositeDisposable by lazy {
		CompositeDisposable()
	}

	override fun onCleared() {
		compositeDisposable.dispose()
		super.onCleared()
	}
	
}
