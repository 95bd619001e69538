package com.ixrevan.sns.liveness3d.presentation.auth

import android.os.Bundle
import app.auth.LivenessFaceAuth
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessReason
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessResult
import com.ixrevan.sns.liveness3d.presentation.SNSBaseLivenessViewModel
import domain.LivenessUploadUseCase

internal class SNSLivenessFaceAuthViewModel : SNSBaseLivenessViewModel<SNSLivenessResult.FaceAuth>() {

    private lateinit var uploadUseCase: LivenessUploadUseCase
    private var result: LivenessFaceAuth? = null

    override fun onLivenessRequest() {
        super.onLivenessRequest()
        // A missing applicant id is sent as an empty string; the face map request must already
        // exist here or reading it throws.
        uploadUseCase(this, LivenessUploadUseCase.Params(params.applicantId ?: "", faceMapRequest) { onLivenessUploadProgress(it) }) {
            it.fold(::onLivenessError, ::onLivenessSuccess)
        }
    }

    private fun onLivenessError(e: Exception) {
        if (e is SNSException.Api) handleServiceError(e) else handleNetworkError(e)
    }

    private fun onLivenessSuccess(faceAuth: LivenessFaceAuth) {
        // Extras are built only when params.document?.type is set; otherwise exitEvent carries null and the
        // review action is not added.
        val extras = if (params.document?.type == null) {
            null
        } else {
            Bundle().apply {
                putString("EXTRA_ACTION_ID", faceAuth.id)
                putString("EXTRA_APPLICANT_ID", faceAuth.applicantId)
                putString("EXTRA_CREATED_AT", faceAuth.createdAt)
                putString("EXTRA_TYPE", faceAuth.type)
            }
        }
        val reviewAction = faceAuth.review.action
        extras?.putString("EXTRA_REVIEW_ACTION", reviewAction)
        // Stored so createResult can report the id and type; before a successful upload both are
        // null.
        result = faceAuth
        exitEvent.postValue(extras)
    }

    private fun onLivenessUploadProgress(progress: Float) {
        updateUploadProgress(progress)
    }

    override fun createResult(reason: SNSLivenessReason): SNSLivenessResult.FaceAuth {
        // Uses whatever upload result is held at exit time, so a failed or cancelled flow yields
        // null id and type.
        return SNSLivenessResult.FaceAuth(result?.id, reason, result?.type)
    }
}
