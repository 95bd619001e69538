package app.auth

import com.google.gson.annotations.SerializedName as JsonField
import com.ixrevan.sns.core.data.model.IdentityType
import com.ixrevan.sns.core.data.model.ReviewAnswerType

/**
 * Every field is nullable with a null default, so absent JSON fields parse without error.
 */
internal data class RemoteRequiredDoc(
    @JsonField("reviewResult") val reviewResult: ReviewResult? = null,
    @JsonField("country") val country: String? = null,
    @JsonField("idDocType") val identity: IdentityType? = null,
    @JsonField("imageIds") val imageIds: List<Int>? = null,
    @JsonField("imageReviewResults") val imageReviewResults: ImageReviewResult? = null,
) {

    internal data class ReviewResult(
        @JsonField("reviewAnswer") val answer: ReviewAnswerType? = null,
        @JsonField("moderationComment") val moderationComment: String? = null,
        @JsonField("clientComment") val clientComment: String? = null,
        @JsonField("rejectLabels") val rejectLabels: List<String>? = null,
    )

    /**
     * Keyed by image id, matching the ids in imageIds.
     */
    internal data class ImageReviewResult(
        val data: Map<Int, ReviewResult>
    )
}
