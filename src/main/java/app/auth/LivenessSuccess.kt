package app.auth

import com.ixrevan.sns.liveness3d.presentation.model.SNSLivenessCustomization

/** The face-scan SDK is ready: the session may start with this look. */
class LivenessSuccess(val zoomResult: SNSLivenessCustomization)
