/*
 * Lists the ways a liveness check can end. The type is sealed and Serializable, so a reason can
 * travel inside a Parcel through writeSerializable.
 */
package com.ixrevan.sns.liveness3d.data.model

import java.io.Serializable

/**
 * Why a liveness check ended.
 */
sealed class SNSLivenessReason : Serializable {
    data object UserCancelled : SNSLivenessReason()
    data object CompletedUnsuccessfullyAllowContinue : SNSLivenessReason()
    data object VeritifcationSuccessfully : SNSLivenessReason()
    data object VersionDeprecated : SNSLivenessReason()
    data object LicenseExpiredOrInvalid : SNSLivenessReason()
    data object InvalideDeviceLicenseKeyIndetifier : SNSLivenessReason()
    data object UnknownInternalError : SNSLivenessReason()
    data object Timeout : SNSLivenessReason()
    data object ContextSwitch : SNSLivenessReason()
    data object CameraInitializationIssue : SNSLivenessReason()
    data object PortraitRequired : SNSLivenessReason()
    data object LockedOut : SNSLivenessReason()
    data object MissingGuidanceImages : SNSLivenessReason()
    /**
     * Unlike the data objects above, these two are plain classes created anew each time, so two
     * instances are not equal and must be matched with is. InitializationError keeps the exception
     * that stopped the start.
     */
    class NetworkError : SNSLivenessReason()
    class InitializationError(val exception: Exception) : SNSLivenessReason()
}
