/*
 * Drives one face liveness session and turns its outcome into a result of type T. initialize asks
 * sessionLoader for a session using the license and key from params.config. A setup failure ends
 * the flow with a reason, while success stores the returned config and emits sessionResult. After
 * capture, handleSessionResult builds faceMapRequest and calls onLivenessRequest, and upload
 * failures come back through handleNetworkError, handleServiceError or handleStatusSubCode.
 * context, params and sessionLoader are lateinit and must be assigned before initialize runs.
 */
package com.ixrevan.sns.liveness3d.presentation

import android.content.Context
import android.os.ResultReceiver
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.facetec.zoom.sdk.ZoomSDKStatus
import com.facetec.zoom.sdk.ZoomSessionResult
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.data.model.LogType
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.domain.SendLogUseCase
import com.ixrevan.sns.liveness3d.CustomZoomManagedSession
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessConfig
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessReason
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessResult
import com.ixrevan.sns.liveness3d.data.model.remote.request.ZoomFaceMapRequest
import com.ixrevan.sns.liveness3d.presentation.model.SNSLivenessCustomization
import app.auth.BaseViewModel
import app.auth.Event
import app.auth.Logger
import app.auth.ReasonMapper
import app.auth.SessionLoader
import app.auth.LivenessSuccess
import app.auth.ZoomUtils
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses supply createResult to wrap each SNSLivenessReason in their own result type, and may
 * override onLivenessRequest and showLoading.
 */
abstract class SNSBaseLivenessViewModel<T : SNSLivenessResult> : BaseViewModel() {

    /**
     * config stays null until onLivenessSetupSuccess fills it, so the first initialize call passes
     * a null license and key to the loader.
     */
    data class Params(
        val applicantId: String?,
        val document: Document?,
        val customization: SNSLivenessCustomization,
        val receiver: ResultReceiver?,

        var config: SNSLivenessConfig? = null
    )

    private val _uploadProgress = singleEvent<Float>()
    val uploadProgress: LiveData<Float> get() = _uploadProgress
    val cancelEvent = singleEvent<Any>()
    val cancel: LiveData<Any> get() = cancelEvent

    val backEvent = singleEvent<Any>()
    val back: LiveData<Any> get() = backEvent
    val exitEvent = singleEvent<Any>()
    val exit: LiveData<Any> get() = exitEvent
    private val _sessionResult = singleEvent<Event<LivenessSuccess>>()
    val sessionResult: LiveData<Event<LivenessSuccess>> get() = _sessionResult
    private val _loading = safeMutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading
    /**
     * -1 means no error resource is set, matching the -1 that handleStatusSubCode treats as "no
     * error screen".
     */
    private val _errorResId = safeMutableLiveData(-1)
    val errorResId: LiveData<Int> get() = _errorResId
    private val _errorText = singleEvent<String>()
    val errorText: LiveData<String> get() = _errorText
    private val _continueEnabled = safeMutableLiveData(false)
    val continueEnabled: LiveData<Boolean> get() = _continueEnabled
    private val _statusSubCode = singleEvent<CustomZoomManagedSession.StatusSubCode>()
    val statusSubCode: LiveData<CustomZoomManagedSession.StatusSubCode> get() = _statusSubCode

    protected lateinit var context: Context
    lateinit var params: Params
    private lateinit var sendLogUseCase: SendLogUseCase
    protected lateinit var sessionLoader: SessionLoader
    /**
     * Assigned only in the success branch of handleSessionResult, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var faceMapRequest: ZoomFaceMapRequest

    abstract fun createResult(reason: SNSLivenessReason): T

    fun cancelLiveness() {
        resultEvent.value = Event(createResult(SNSLivenessReason.UserCancelled))
    }

    fun handleSessionResult(result: ZoomSessionResult) {
        // A session counts as successful only if it produced a non-empty face map; a null or empty
        // one takes the INTERNAL_UNSUCCESS path.
        var success = result.faceMetrics != null && !result.faceMetrics?.faceMapBase64.isNullOrEmpty()

        if (success) {
            val sessionId: String = result.sessionId ?: ""
            val faceMapBase64 = result.faceMetrics?.faceMapBase64 ?: ""
            val clientSessionKey: String = ZoomUtils.buildSessionKey(sessionId)
            // Newlines are removed inside each audit trail entry, so "ab\ncd" becomes "abcd";
            // missing audit data becomes an empty list.
            val auditTrailCompressedBase64 = result.faceMetrics?.auditTrailCompressedBase64
                ?.map { it.replace("\n", "") }
                ?.toList()
                ?: emptyList()
            val clientRequestKey: String = ZoomUtils.buildKey()

            faceMapRequest = ZoomFaceMapRequest(
                facemap = faceMapBase64,
                sessionId = sessionId,
                userAgent = clientSessionKey,
                auditTrail = auditTrailCompressedBase64,
                appToken = clientRequestKey
            )

            // Progress is switched on before the request starts, so it is already visible while
            // the upload runs.
            showLoading()
            onLivenessRequest()

        } else {
            // A capture that produced no face map is reported through the statusSubCode observer,
            // not through resultEvent.
            _statusSubCode.value = CustomZoomManagedSession.StatusSubCode.INTERNAL_UNSUCCESS
        }
    }

    fun handleStatusSubCode(subCode: CustomZoomManagedSession.StatusSubCode) {
        // Returns at once for NETWORK_ERROR, whose loading, error and progress state
        // handleNetworkError sets itself.
        if (subCode == CustomZoomManagedSession.StatusSubCode.NETWORK_ERROR) {
            return
        }
        // This sub code leaves the screen open and enables continuing instead of producing a
        // result.
        if(subCode == CustomZoomManagedSession.StatusSubCode.COMPLETED_UNSUCCESSFULLY_ALLOW_CONTINUING) {
            progress.value = false
            _continueEnabled.value = true
            return
        }
        val errorResId = subCode.errorResId
        // A sub code whose errorResId is -1 ends the flow with a reason from ReasonMapper; any
        // other one logs a warning and shows its error resource.
        if (errorResId == -1) {
            val reason = ReasonMapper.fromSubCode(subCode)
            resultEvent.value = Event(createResult(reason))
        } else {
            viewModelScope.launch {
                // NonCancellable lets the log send finish even if viewModelScope is cancelled when
                // the view model is cleared.
                withContext(NonCancellable) {
                    sendLogUseCase(this, SendLogUseCase.Params(LogType.Warn, IllegalArgumentException(subCode.comment)))
                }
            }
            progress.value = false
            _loading.value = true
            _errorResId.value = errorResId
        }
    }


    /**
     * Resets the loading and continue flags and shows progress; the loader's result is folded so a
     * failure goes to onLivenessSetupError and a config goes to onLivenessSetupSuccess.
     */
    fun initialize() {
        _loading.value = false
        _continueEnabled.value = false
        progress.value = true
        sessionLoader.load(this, SessionLoader.Params(params.config?.license, params.config?.facemapPublicKey)) {
            it.fold(::onLivenessSetupError, ::onLivenessSetupSuccess)
        }
    }

    fun handleNetworkError(exception: Exception) {
        Logger.e(exception)
        val statusSubCode = CustomZoomManagedSession.StatusSubCode.NETWORK_ERROR
        _statusSubCode.value = statusSubCode
        _loading.value = true
        _errorResId.value = statusSubCode.errorResId
        progress.value = false
    }

    /** The service refused the face map: its message shows in place of the network failure's. */
    fun handleServiceError(exception: SNSException.Api) {
        // handleNetworkError runs first, and the service message is set afterwards so it is
        // emitted together with the network error state.
        handleNetworkError(exception)
        _errorText.value = exception.message
    }

    /** Uploads the face map request just built; each screen sends it to its own service call. */
    open fun onLivenessRequest() {}

    open fun showLoading() {
        progress.value = true
    }

    private fun onLivenessSetupError(e: Exception) {
        Logger.e(e)
        progress.value = false
        viewModelScope.launch {
            withContext(NonCancellable) {
                sendLogUseCase(this, SendLogUseCase.Params(LogType.Error, e))
            }
        }

        // Only these three SDK statuses map through fromLicenseStatus; any other status yields
        // InitializationError wrapping the original exception.
        val status = ZoomUtils.getStatus(context)
        val reason = when (status) {
            ZoomSDKStatus.LICENSE_EXPIRED_OR_INVALID,
            ZoomSDKStatus.INVALID_DEVICE_LICENSE_KEY_IDENTIFIER,
            ZoomSDKStatus.VERSION_DEPRECATED -> ReasonMapper.fromLicenseStatus(status)
            else -> SNSLivenessReason.InitializationError(e)
        }

        resultEvent.value = Event(createResult(reason))
    }

    private fun onLivenessSetupSuccess(config: SNSLivenessConfig) {
        // Keeping the config means a later retryInitialization passes its license and key to the
        // loader.
        this.params.config = config

        progress.value = false
        _sessionResult.value = Event(LivenessSuccess(params.customization))
    }


    fun updateUploadProgress(progress: Float) {
        // postValue lets this be called from a background upload thread, unlike the .value
        // assignments elsewhere, which must run on the main thread.
        _uploadProgress.postValue(progress)
        Logger.d("Liveness upload progress $progress")
    }

    fun retryInitialization() {
        // A retry repeats the whole setup, including the reset of the loading and continue flags.
        initialize()
    }

}
