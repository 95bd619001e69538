/*
 * Sends a document's liveness face map to the liveness service and turns the service's verdict
 * into a result. The request is serialised into a JSON body, and progress is reported as 0 before
 * the call and 1 after it. Any failure comes back as a wrapped Left instead of being thrown.
 */
package domain

import app.auth.ApiFactory
import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.liveness3d.data.model.LivenessFaceDetectionResult
import com.ixrevan.sns.liveness3d.data.model.LivenessResultType
import com.ixrevan.sns.liveness3d.data.model.remote.request.ZoomFaceMapRequest
import com.ixrevan.sns.liveness3d.data.model.remote.response.LivenessFaceDetectionResponse
import com.ixrevan.sns.liveness3d.data.source.remote.LivenessService
import common.Either
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * Uploads the face map of a document's liveness check and reads the service's verdict.
 */
internal class LivenessFaceDetectionUseCase(private val service: LivenessService) :
    BaseUseCase<LivenessFaceDetectionResult, LivenessFaceDetectionUseCase.Params>() {

    class Params(
        val applicantId: String?,
        val document: Document,
        val faceMapRequest: ZoomFaceMapRequest,
        val onProgress: (Float) -> Unit
    )

    override suspend fun run(params: Params): Either<Exception, LivenessFaceDetectionResult> = try {
        val body = RequestBody.create(MediaType.get("application/json"), ApiFactory.gson.toJson(params.faceMapRequest))
        params.onProgress(0f)
        val answer = service.getLivenessFaceDetection(params.applicantId ?: "", params.document.type, body)
        params.onProgress(1f)
        /**
         * Only a Green answer gives a Green result and any other answer counts as Red, while
         * allowContinuing is passed through unchanged.
         */
        val type = if (answer.answer == LivenessFaceDetectionResponse.Answer.Green) LivenessResultType.Green
        else LivenessResultType.Red
        Either.Right(LivenessFaceDetectionResult(type, answer.allowContinuing))
    } catch (e: Exception) {
        // When the service call itself throws, progress stops at 0 and the exception is wrapped
        // here.
        Either.Left(onWrapException(e))
    }
}
