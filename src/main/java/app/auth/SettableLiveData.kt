package app.auth

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * MutableLiveData that can be updated from any thread: on the main thread the value is set at once,
 * elsewhere it is posted.
 */
open class SettableLiveData<T> : MutableLiveData<T>() {

    fun update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            postValue(value)
        }
    }
}
