package com.ixrevan.sns.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * How a rejected (red) review may go on: final, or declined for now so the applicant can submit again.
 */
enum class ReviewRejectType {
    @SerializedName("FINAL")
    Final,

    @SerializedName("RETRY")
    Retry
}
