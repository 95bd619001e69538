package app.auth

import android.app.Activity
import android.content.Intent
import com.facetec.zoom.sdk.ZoomSessionResult
import com.ixrevan.sns.liveness3d.CustomZoomManagedSession
import com.ixrevan.sns.liveness3d.presentation.model.SNSLivenessCustomization

/**
 * Runs screen code only when everything it needs is there (e.g. a fragment still attached and holding
 * its arguments).
 */
object ActivityHelper {

    /** Runs [block] with both values when neither is null; does nothing otherwise. */
    @JvmStatic
    inline fun <A : Any, B : Any> ifNotNull(first: A?, second: B?, block: (A, B) -> Unit) {
        if (first != null && second != null) {
            block(first, second)
        }
    }

    /** The face-scan session of the liveness screen, while one runs. */
    private var session: CustomZoomManagedSession? = null

    /** The look the next face-scan session is given. */
    private var customization: SNSLivenessCustomization? = null

    fun showResult(captureResult: SNSLivenessCustomization) {
        customization = captureResult
    }

    /** Starts a face-scan session for the activity; its outcome comes back to handleActivityResult. */
    fun startManagedSession(
        activity: Activity,
        resultCallback: (ZoomSessionResult) -> Unit,
        statusSubCodeCallback: (ZoomSessionResult?, CustomZoomManagedSession.StatusSubCode) -> Unit,
        mode: CustomZoomManagedSession.Mode
    ) {
        session = CustomZoomManagedSession(activity, mode, resultCallback, statusSubCodeCallback)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        session?.onActivityResult(requestCode, resultCode, data)
    }

    /** The face map was not accepted: the session scans again. */
    fun startSession() {
        session?.cancelByUser()
    }

    /** The face map was accepted: the session ends successfully. */
    fun stopSession() {
        session?.succeed()
    }

    /** The session ends with this message, the user allowed to go on. */
    fun showMessage(message: String) {
        session?.completeWithMessage(message)
    }

    fun updateProgress(progress: Float) {
        session?.reportProgress(progress)
    }

    fun showStatusSubCode(subCode: CustomZoomManagedSession.StatusSubCode) {
        session?.cancelWithStatus(subCode)
    }

    fun destroy(activity: Activity) {
        session = null
        customization = null
    }
}
