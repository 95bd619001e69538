package app.auth

import com.ixrevan.sns.core.data.model.Error
import javax.inject.Inject

class DefaultErrorProvider @Inject constructor() : ErrorViewModel() {
    /**
     * Always supplies the generic common error.
     */
    override fun createError(): Error = Error.Common()
}
