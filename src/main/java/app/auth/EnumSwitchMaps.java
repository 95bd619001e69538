/*
 * Lookup tables that turn enum constants into small case numbers for switch statements. Each array
 * is sized to its enum's constant count and indexed by a constant's ordinal. One table covers a
 * liveness session's status sub-codes (1 to 11); the other covers an SDK status (1 to 3).
 */
package app.auth;

import com.facetec.zoom.sdk.ZoomSDKStatus;
import com.ixrevan.sns.liveness3d.CustomZoomManagedSession;

public final class EnumSwitchMaps {
    /**
     * Indexed by ordinal, so TIMEOUT reads 3. Any constant not listed keeps 0 and falls to a
     * switch's default branch. Indexes come from ordinal() when the class loads, so the mapping
     * stays right if the enum's constants are reordered.
     */
    public static final int[] $SwitchMap$com$sumsub$sns$liveness3d$CustomZoomManagedSession$StatusSubCode = new int[CustomZoomManagedSession.StatusSubCode.values().length];
    public static final int[] $SwitchMap$com$facetec$zoom$sdk$ZoomSDKStatus;

    static {
        $SwitchMap$com$sumsub$sns$liveness3d$CustomZoomManagedSession$StatusSubCode[CustomZoomManagedSession.StatusSubCode.USER_CANCELED.ordinal()] = 1;
        $SwitchMap$com$sumsub$sns$liveness3d$CustomZoomManagedSession$StatusSubCode[CustomZoomManagedSession.StatusSubCode.INTERNAL_UNSUCCESS.ordinal()] = 2;
        $SwitchMap$com$sumsub$sns$liveness3d$CustomZoomManagedSession$StatusSubCode[CustomZoomManagedSession.StatusSubCode.TIMEOUT.ordinal()] = 3;
        $SwitchMap$com$sumsub$sns$liveness3d$CustomZoomManagedSession$StatusSubCode[CustomZoomManagedSession.StatusSubCode.CONTEXT_SWITCH.ordinal()] = 4;
        $SwitchMap$com$sumsub$sns$liveness3d$CustomZoomManagedSession$StatusSubCode[CustomZoomManagedSession.StatusSubCode.CAMERA_ERROR.ordinal()] = 5;
        $SwitchMap$com$sumsub$sns$liveness3d$CustomZoomManagedSession$StatusSubCode[CustomZoomManagedSession.StatusSubCode.PORTRAIT_MODE_REQUIRED.ordinal()] = 6;
        $SwitchMap$com$sumsub$sns$liveness3d$CustomZoomManagedSession$StatusSubCode[CustomZoomManagedSession.StatusSubCode.LOCKED_OUT.ordinal()] = 7;
        $SwitchMap$com$sumsub$sns$liveness3d$CustomZoomManagedSession$StatusSubCode[CustomZoomManagedSession.StatusSubCode.MISSING_GUIDANCE_IMAGES.ordinal()] = 8;
        $SwitchMap$com$sumsub$sns$liveness3d$CustomZoomManagedSession$StatusSubCode[CustomZoomManagedSession.StatusSubCode.NETWORK_ERROR.ordinal()] = 9;
        $SwitchMap$com$sumsub$sns$liveness3d$CustomZoomManagedSession$StatusSubCode[CustomZoomManagedSession.StatusSubCode.COMPLETED_SUCCESSFULLY.ordinal()] = 10;
        $SwitchMap$com$sumsub$sns$liveness3d$CustomZoomManagedSession$StatusSubCode[CustomZoomManagedSession.StatusSubCode.COMPLETED_UNSUCCESSFULLY_ALLOW_CONTINUING.ordinal()] = 11;
        // Marks three SDK statuses; every other status maps to 0.
        $SwitchMap$com$facetec$zoom$sdk$ZoomSDKStatus = new int[ZoomSDKStatus.values().length];
        $SwitchMap$com$facetec$zoom$sdk$ZoomSDKStatus[ZoomSDKStatus.VERSION_DEPRECATED.ordinal()] = 1;
        $SwitchMap$com$facetec$zoom$sdk$ZoomSDKStatus[ZoomSDKStatus.LICENSE_EXPIRED_OR_INVALID.ordinal()] = 2;
        $SwitchMap$com$facetec$zoom$sdk$ZoomSDKStatus[ZoomSDKStatus.INVALID_DEVICE_LICENSE_KEY_IDENTIFIER.ordinal()] = 3;
    }
}
