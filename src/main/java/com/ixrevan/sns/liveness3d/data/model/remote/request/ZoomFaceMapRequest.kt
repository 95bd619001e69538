/*
 * Holds the JSON request body that Gson builds from these fields, with each key taken from its
 * @SerializedName.
 */
package com.ixrevan.sns.liveness3d.data.model.remote.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ZoomFaceMapRequest(
    @SerializedName("facemap")
    val facemap: String,
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("userAgent")
    val userAgent: String,
    @SerializedName("appToken")
    val appToken: String,
    @SerializedName("auditTrail")
    val auditTrail: List<String>,
    @SerializedName("useNewVersion")
    val useNewVersion: Boolean = true,
)
