/*
 * Gson reads the service's lowercase status strings into the first four constants; Unknown has no
 * serialized name.
 */
package com.ixrevan.sns.core.data.model

import com.google.gson.annotations.SerializedName

/** Where the applicant's review stands. */
enum class ReviewStatusType {
    @SerializedName("init") Init,
    @SerializedName("pending") Pending,
    @SerializedName("queued") Queued,
    @SerializedName("completed") Completed,
    Unknown
}
