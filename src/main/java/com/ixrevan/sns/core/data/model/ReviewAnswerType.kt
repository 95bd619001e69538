package com.ixrevan.sns.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Result of the review of a verification document: accepted (green) or rejected (red).
 */
enum class ReviewAnswerType {
    @SerializedName("GREEN")
    Green,

    @SerializedName("RED")
    Red
}
