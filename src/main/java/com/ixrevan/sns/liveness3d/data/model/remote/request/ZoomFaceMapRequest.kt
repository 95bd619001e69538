package com.ixrevan.sns.liveness3d.data.model.remote.request

import androidx.annotation.Keep
import app.auth.av1

@Keep
data class ZoomFaceMapRequest(
    @av1("facemap")
    val facemap: String,
    @av1("sessionId")
    val sessionId: String,
    @av1("userAgent")
    val userAgent: String,
    @av1("appToken")
    val appToken: String,
    @av1("auditTrail")
    val auditTrail: List<String>,
    @av1("useNewVersion")
    val useNewVersion: Boolean = true,
)
