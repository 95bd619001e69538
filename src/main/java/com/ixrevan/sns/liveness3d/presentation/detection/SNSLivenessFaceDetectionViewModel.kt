/*
 * Uploads the captured face map with the applicant and document for face detection, then turns the
 * reply into one of three screen events. Upload progress is passed on to the base view model. Any
 * failure goes to network-error handling. A Green result posts exit, a reply that needs a retry
 * posts cancel, and any other reply posts back.
 */
package com.ixrevan.sns.liveness3d.presentation.detection

import com.ixrevan.sns.liveness3d.data.model.LivenessFaceDetectionResult
import com.ixrevan.sns.liveness3d.data.model.LivenessResultType
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessReason
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessResult
import com.ixrevan.sns.liveness3d.presentation.SNSBaseLivenessViewModel
import domain.LivenessFaceDetectionUseCase

internal class SNSLivenessFaceDetectionViewModel : SNSBaseLivenessViewModel<SNSLivenessResult.FaceDetection>() {

    private lateinit var uploadUseCase: LivenessFaceDetectionUseCase

    override fun onLivenessRequest() {
        super.onLivenessRequest()
        // params.document must be set here, or the !! throws before the upload starts.
        uploadUseCase(
            this,
            LivenessFaceDetectionUseCase.Params(
                applicantId = params.applicantId,
                document = params.document!!,
                faceMapRequest = faceMapRequest,
                onProgress = { onLivenessUploadProgress(it) }
            )
        ) {
            it.fold(::onLivenessError, ::onLivenessSuccess)
        }
    }

    private fun onLivenessError(e: Exception) {
        handleNetworkError(e)
    }

    private fun onLivenessSuccess(detectionResult: LivenessFaceDetectionResult) {
        when {
            // Green wins even when needsRetry is also set, because when takes the first branch
            // that matches.
            detectionResult.resultType == LivenessResultType.Green -> {
                exitEvent.postValue(Any())
            }

            detectionResult.needsRetry -> {
                cancelEvent.postValue(Any())
            }

            else -> {
                backEvent.postValue(Any())
            }
        }
    }

    private fun onLivenessUploadProgress(progress: Float) {
        updateUploadProgress(progress)
    }

    /**
     * Only the reason is reported, because nothing from the detection reply is kept.
     */
    override fun createResult(reason: SNSLivenessReason): SNSLivenessResult.FaceDetection {
        return SNSLivenessResult.FaceDetection(reason)
    }
}
