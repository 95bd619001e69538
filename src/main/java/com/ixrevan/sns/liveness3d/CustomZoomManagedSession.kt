/*
 * Drives one liveness camera session. Building the object immediately launches the session
 * activity with a FaceMapProcessorImpl bound to this instance. While a resultCallback is set,
 * cancelWithStatus, completeWithMessage, cancelByUser and succeed each record a status, act on
 * that callback and then clear it. Because the callback is cleared, at most one of those calls
 * reaches it. onActivityResult later hands the session result and the last recorded status to
 * sessionCallback.
 */
package com.ixrevan.sns.liveness3d

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.auth.FaceMapProcessorImpl
import app.auth.StringRes
import com.facetec.zoom.sdk.ZoomFaceMapResultCallback
import com.facetec.zoom.sdk.ZoomSessionActivity
import com.facetec.zoom.sdk.ZoomSessionResult

class CustomZoomManagedSession(
    context: Context,
    mode: Mode,
    val processorCallback: (ZoomSessionResult) -> Unit,
    private val sessionCallback: (ZoomSessionResult?, CustomZoomManagedSession.StatusSubCode) -> Unit
) {

    enum class Mode {
        LIVENESS
    }

    /**
     * errorResId is -1 for codes with no message string resource, and toString returns the comment
     * text.
     */
    enum class StatusSubCode(val errorResId: Int, val comment: String) {
        NEVER_STARTED(-1, "The session was never started."),
        INVALID_MANAGED_SESSION_PARAMETERS(-1, "The manged session parameters are invalid."),
        INTERNAL_UNSUCCESS(-1, "Session failed for an unknown internal reason."),
        PORTRAIT_MODE_REQUIRED(StringRes.sns_liveness_fail_wrongOrientation, "Portrait mode is required."),
        CAMERA_ERROR(StringRes.sns_liveness_fail_cameraInitialization, "Unable to initialize the camera."),
        LOCKED_OUT(StringRes.sns_liveness_fail_deviceLocked, "The user is locked out."),
        CONTEXT_SWITCH(StringRes.sns_liveness_fail_contextSwitch, "Session cancelled because of OS context switch."),
        USER_CANCELED(-1, "Session cancelled by the user."),
        TIMEOUT(StringRes.sns_liveness_fail_sessionTimeout, "Session cancelled due to timeout."),
        NETWORK_ERROR(StringRes.sns_liveness_fail_networkFailure, "Network connectivity issue encountered."),
        MISSING_GUIDANCE_IMAGES(-1, "Guidance images were not provided."),
        COMPLETED_SUCCESSFULLY(-1, "The Managed Session processed successfully."),
        COMPLETED_UNSUCCESSFULLY_ALLOW_CONTINUING(
            -1,
            "The Managed Session processed unsuccessful, but allow continuing"
        ),

        CHECK_LATEST_FACETEC_API_RESPONSE_STRING(
            -1,
            "FaceTec API returned an unsuccess result. Check the latestFaceTecAPIString for details."
        );

        override fun toString(): String {
            return comment
        }
    }

    /**
     * Stays NEVER_STARTED if onActivityResult runs before any outcome method has been called.
     */
    private var status = StatusSubCode.NEVER_STARTED

    var resultCallback: ZoomFaceMapResultCallback? = null

    /**
     * The context is used only for this launch and is not kept by the session.
     */
    init {
        ZoomSessionActivity.createAndLaunchZoomSession(
            context,
            FaceMapProcessorImpl(
                this,
            )
        )
    }

    fun cancelWithStatus(subCode: StatusSubCode) {
        status = subCode

        // The callback is cancelled before being cleared, so a second outcome call cannot reach
        // it.
        resultCallback?.cancel()
        resultCallback = null
    }

    fun completeWithMessage(message: String) {
        status = StatusSubCode.COMPLETED_UNSUCCESSFULLY_ALLOW_CONTINUING

        // The message override is sent before cancel, while the callback is still live.
        resultCallback?.uploadMessageOverride(message)
        resultCallback?.cancel()
        resultCallback = null
    }

    fun cancelByUser() {
        status = StatusSubCode.USER_CANCELED

        // This calls retry on the callback rather than cancel, while the status still records
        // USER_CANCELED.
        resultCallback?.retry()
        resultCallback = null
    }

    fun succeed() {
        status = StatusSubCode.COMPLETED_SUCCESSFULLY

        resultCallback?.succeed()
        resultCallback = null
    }

    /**
     * Returns null and does nothing when no callback is set.
     */
    fun reportProgress(progress: Float) = resultCallback?.uploadProgress(progress)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        // Any result code other than RESULT_OK replaces the recorded status with
        // INTERNAL_UNSUCCESS and reports a null result. requestCode is never checked.
        if (resultCode != Activity.RESULT_OK) {
            status = StatusSubCode.INTERNAL_UNSUCCESS

            sessionCallback.invoke(null, status)
            return
        }

        sessionCallback.invoke(ZoomSessionActivity.getZoomSessionResultFromActivityResult(data), status)
    }
}
