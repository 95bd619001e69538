/*
 * Gson model for a required document: its review result, country, identity document type, image
 * ids and per-image review results. Every field is nullable with a null default, so keys absent
 * from the JSON stay null.
 */
package app.auth

import com.google.gson.annotations.SerializedName
import com.ixrevan.sns.core.data.model.IdentityType
import com.ixrevan.sns.core.data.model.ReviewAnswerType

internal data class RemoteRequiredDoc(
    @SerializedName("reviewResult") val reviewResult: ReviewResult? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("idDocType") val identity: IdentityType? = null,
    @SerializedName("imageIds") val imageIds: List<Int>? = null,
    @SerializedName("imageReviewResults") val imageReviewResults: ImageReviewResult? = null,
) {

    internal data class ReviewResult(
        @SerializedName("reviewAnswer") val answer: ReviewAnswerType? = null,
        @SerializedName("moderationComment") val moderationComment: String? = null,
        @SerializedName("clientComment") val clientComment: String? = null,
        @SerializedName("rejectLabels") val rejectLabels: List<String>? = null,
    )

    internal data class ImageReviewResult(
        val data: Map<Int, ReviewResult>
    )
}
