/*
 * Translates liveness SDK license statuses and session sub-codes into SNSLivenessReason values,
 * and ReasonMapper exposes both conversions as plain functions.
 */
package app.auth

import com.facetec.zoom.sdk.ZoomSDKStatus
import com.ixrevan.sns.liveness3d.CustomZoomManagedSession
import com.ixrevan.sns.liveness3d.CustomZoomManagedSession.StatusSubCode
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessReason

/**
 * Only three license problems get their own reason; every other status becomes
 * UnknownInternalError.
 */
internal fun ZoomSDKStatus.toReason(): SNSLivenessReason {
    return when (this) {
        ZoomSDKStatus.VERSION_DEPRECATED -> SNSLivenessReason.VersionDeprecated
        ZoomSDKStatus.LICENSE_EXPIRED_OR_INVALID -> SNSLivenessReason.LicenseExpiredOrInvalid
        ZoomSDKStatus.INVALID_DEVICE_LICENSE_KEY_IDENTIFIER -> SNSLivenessReason.InvalideDeviceLicenseKeyIndetifier
        else -> SNSLivenessReason.UnknownInternalError
    }
}

/**
 * Maps each session outcome, success included, to a reason; INTERNAL_UNSUCCESS and any unlisted
 * code both give UnknownInternalError.
 */
internal fun CustomZoomManagedSession.StatusSubCode.toReason(): SNSLivenessReason {
    return when (this) {
        StatusSubCode.USER_CANCELED -> SNSLivenessReason.UserCancelled
        StatusSubCode.INTERNAL_UNSUCCESS -> SNSLivenessReason.UnknownInternalError
        StatusSubCode.TIMEOUT -> SNSLivenessReason.Timeout
        StatusSubCode.CONTEXT_SWITCH -> SNSLivenessReason.ContextSwitch
        StatusSubCode.CAMERA_ERROR -> SNSLivenessReason.CameraInitializationIssue
        StatusSubCode.PORTRAIT_MODE_REQUIRED -> SNSLivenessReason.PortraitRequired
        StatusSubCode.LOCKED_OUT -> SNSLivenessReason.LockedOut
        StatusSubCode.MISSING_GUIDANCE_IMAGES -> SNSLivenessReason.MissingGuidanceImages
        // NetworkError is built by a constructor call, so each mapping creates a new value, unlike
        // the other branches.
        StatusSubCode.NETWORK_ERROR -> SNSLivenessReason.NetworkError()
        StatusSubCode.COMPLETED_SUCCESSFULLY -> SNSLivenessReason.VeritifcationSuccessfully
        StatusSubCode.COMPLETED_UNSUCCESSFULLY_ALLOW_CONTINUING -> SNSLivenessReason.CompletedUnsuccessfullyAllowContinue
        else -> SNSLivenessReason.UnknownInternalError
    }
}

/**
 * Wraps the two extension functions so they can be called as ReasonMapper.fromSubCode or
 * ReasonMapper.fromLicenseStatus.
 */
internal object ReasonMapper {
    fun fromSubCode(subCode: StatusSubCode) = subCode.toReason()

    fun fromLicenseStatus(status: ZoomSDKStatus) = status.toReason()
}
