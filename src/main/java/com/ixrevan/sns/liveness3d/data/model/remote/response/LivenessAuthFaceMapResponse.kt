/*
 * Models the JSON body of a liveness face-map authentication response as nested immutable Gson
 * classes. The top level holds the applicant's review outcome and a nullable list of checks. Each
 * check carries liveness info that pairs a LivenessResult with session data. SerializedName fixes
 * every JSON key, so Kotlin property names can change without changing the wire format.
 */
package com.ixrevan.sns.liveness3d.data.model.remote.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming these classes, which Gson only reaches by
 * reflection.
 */
@Keep
data class LivenessAuthFaceMapResponse(

    @SerializedName("createdAt")
    val createdAt: String = "",

    @SerializedName("checks")
    val checks: List<ChecksItem>?,

    @SerializedName("review")
    val review: Review,

    @SerializedName("id")
    val id: String = "",

    @SerializedName("applicantId")
    val applicantId: String = "",

    @SerializedName("type")
    val type: String = ""
) {
    /**
     * The one property is named result but is read from the key "review", so the JSON path is
     * review.review.reviewAnswer.
     */
    @Keep
    data class Review(

        @SerializedName("review")
        val result: Result
    ) {
        /**
         * Every parameter has a default, so Kotlin also generates a no-argument constructor.
         */
        @Keep
        data class Result(

            @SerializedName("reviewAnswer")
            val reviewAnswer: String = "",

            @SerializedName("rejectLabels")
            val rejectLabels: List<String>? = null
        )
    }

    /**
     * Declared at the top level of the response, but referenced only from LivenessInfo inside each
     * check.
     */
    @Keep
    data class LivenessResult(

        @SerializedName("answer")
        val answer: String = "",

        @SerializedName("errorFromZoomServer")
        val errorFromZoomServer: String? = null,

        @SerializedName("facemapIsLowQuality")
        val facemapIsLowQuality: String? = null,

        @SerializedName("creationStatusFromZoomServer")
        val creationStatusFromZoomServer: String? = null,

        @SerializedName("glassesDecision")
        val glassesDecision: Boolean = false,

        @SerializedName("glassesScore")
        val glassesScore: Double = 0.0,

        @SerializedName("retryFeedbackSuggestion")
        val retryFeedbackSuggestion: String = "",

        @SerializedName("livenessScore")
        val livenessScore: Double = 0.0
    )

    /**
     * Each element of checks has its own answer, separate from the overall reviewAnswer in Review.
     */
    @Keep
    data class ChecksItem(

        @SerializedName("checkType")
        val checkType: String = "",

        @SerializedName("createdAt")
        val createdAt: String = "",

        @SerializedName("answer")
        val answer: String = "",

        @SerializedName("livenessInfo")
        val livenessInfo: LivenessInfo,

        @SerializedName("id")
        val id: String = ""
    ) {
        @Keep
        data class LivenessInfo(

            @SerializedName("livenessResult")
            val livenessResult: LivenessResult,

            @SerializedName("idDocType")
            val idDocType: String? = null,

            @SerializedName("livenessData")
            val livenessData: LivenessData,

            @SerializedName("deviceDesc")
            val deviceDesc: String? = null
        ) {
            /**
             * Holds only the session identifier, which defaults to an empty string.
             */
            @Keep
            data class LivenessData(

                @SerializedName("sessionId")
                val sessionId: String = ""
            )
        }
    }
}
