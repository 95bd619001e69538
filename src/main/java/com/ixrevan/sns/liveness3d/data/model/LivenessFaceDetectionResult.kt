package com.ixrevan.sns.liveness3d.data.model

/**
 * The service's answer to an uploaded face map: its verdict, and whether the user may go on despite it.
 */
class LivenessFaceDetectionResult(val resultType: LivenessResultType, val needsRetry: Boolean)
