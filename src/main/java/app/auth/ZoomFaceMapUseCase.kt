/*
 * Declares a BaseUseCase typed on FaceMapParams and its own Params, which carry an optional
 * applicant id, a document, a face-map request and a Float progress callback.
 */
package app.auth

import com.ixrevan.sns.core.data.model.Document
import com.ixrevan.sns.core.domain.base.BaseUseCase
import com.ixrevan.sns.liveness3d.data.model.remote.request.ZoomFaceMapRequest

class ZoomFaceMapUseCase() : BaseUseCase<FaceMapParams, ZoomFaceMapUseCase.Params>() {
    data class Params(
            val applicantId: String?,
            val document: Document,
            val request: ZoomFaceMapRequest,
            val progress: (progress: Float) -> Unit
    )
}
