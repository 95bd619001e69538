package app.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.Error
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * Base of the SDK's view models: a coroutine scope for their use cases, the progress flag and the result event
 * that ends the screen.
 */
abstract class BaseViewModel : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    val progress = MutableLiveData(false)

    val resultEvent = MutableLiveData<Event<Any>>()
    val resultEventData: LiveData<Event<Any>> get() = resultEvent

    /** The errors the screen's host is told of, each once. */
    val exceptions = MutableLiveData<Event<Any>>()

    fun exceptionEvents(): LiveData<Event<Any>> = exceptions

    /** A screen's error; a view model that can recover from it overrides this. */
    open fun onError(error: Error) {}

    protected fun <T> singleEvent() = MutableLiveData<T>()

    protected fun <T> safeMutableLiveData(value: T) = MutableLiveData(value)
}
