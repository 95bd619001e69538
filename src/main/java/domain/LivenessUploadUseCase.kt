/*
 * Sends a face-authentication face map for an applicant and builds a LivenessFaceAuth from the
 * service's answer and its review, reporting progress 0 before the call and 1 after it. HTTP
 * refusals become an API error with the status code and the service's description, and other
 * failures are wrapped as they are.
 */
package domain

import app.auth.ApiFactory
import app.auth.LivenessFaceAuth
import com.google.gson.JsonObject
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.liveness3d.data.model.LivenessResultType
import com.ixrevan.sns.liveness3d.data.model.remote.request.ZoomFaceMapRequest
import com.ixrevan.sns.liveness3d.data.source.remote.LivenessService
import common.Either
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.HttpException

/**
 * Uploads the face map of a face authentication and reads the service's action and its review.
 */
internal class LivenessUploadUseCase(private val service: LivenessService) :
    BaseUseCase<LivenessFaceAuth, LivenessUploadUseCase.Params>() {

    class Params(val applicantId: String, val faceMapRequest: ZoomFaceMapRequest, val onProgress: (Float) -> Unit)

    override suspend fun run(params: Params): Either<Exception, LivenessFaceAuth> = try {
        val body = RequestBody.create(MediaType.get("application/json"), ApiFactory.gson.toJson(params.faceMapRequest))
        params.onProgress(0f)
        val answer = service.getLivenessFaceAuth(params.applicantId, body)
        params.onProgress(1f)
        val review = answer.review.result
        /**
         * Only the exact string GREEN gives Green; any other answer, including a differently cased
         * one, gives Red, and the raw answer is kept beside the type.
         */
        val type = if (review.reviewAnswer == "GREEN") LivenessResultType.Green else LivenessResultType.Red
        Either.Right(LivenessFaceAuth(answer.id, answer.type, answer.applicantId, answer.createdAt,
            LivenessFaceAuth.Review(review.reviewAnswer, type)))
    } catch (e: HttpException) {
        // The service's refusal: its answer's description is the SDK's message for it.
        val description = runCatching {
            // Reading or parsing the error body may fail; runCatching turns that into null, and
            // the exception's own message is used instead.
            ApiFactory.gson.fromJson(e.response()?.errorBody()?.string(), JsonObject::class.java)?.get("description")?.asString
        }.getOrNull()
        Either.Left(onWrapException(SNSException.Api(e.code(), description ?: e.message())))
    } catch (e: Exception) {
        Either.Left(onWrapException(e))
    }
}
