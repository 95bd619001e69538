package app.auth

import androidx.lifecycle.LiveData
import com.ixrevan.sns.core.data.model.Error

/**
 * Errors go out as single events so an error is not delivered again after the observer
 * resubscribes.
 */
abstract class ErrorViewModel : ScreenViewModel() {
    private val errorData = SingleEventLiveData<ResultWrapper<Error>>()
    val errorLiveData: LiveData<ResultWrapper<Error>> get() = errorData

    fun postError() {
        errorData.publish(ResultWrapper(createError()))
    }

    abstract fun createError(): Error
}
