package app.auth

import androidx.lifecycle.LiveData
import com.ixrevan.sns.core.data.model.Error

/**
 * Errors go out as single events so an error is not delivered again after the observer
 * resubscribes.
 */
abstract class ErrorViewModel : BaseViewModel() {
    private val errorData = SingleEventLiveData<ResultWrapper<Error>>()
    val errorLiveData: LiveData<ResultWrapper<Error>> get() = errorData

    fun postError() {
        errorData.setValue(ResultWrapper(createError()))
    }

    abstract fun createError(): Error

    companion object {
        /** Results of an error screen: the SDK loaded again, or the user leaves it. */
        const val READY = "READY"
        const val CLOSE = "CLOSE"
    }
}
