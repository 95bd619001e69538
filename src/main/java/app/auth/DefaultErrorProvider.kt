package app.auth

import android.net.Uri
import com.ixrevan.sns.core.data.model.Error
import javax.inject.Inject

class DefaultErrorProvider @Inject constructor() : ErrorViewModel() {
    /**
     * Always supplies the generic common error.
     */
    override fun createError(): Error = Error.Common()

    /** A link tapped in the error's text opens outside the SDK. */
    fun openUrl(url: String) {
        resultEvent.value = Event(Uri.parse(url))
    }

    /** The user leaves the SDK. */
    fun onBackClicked() {
        resultEvent.value = Event(CLOSE)
    }
}
