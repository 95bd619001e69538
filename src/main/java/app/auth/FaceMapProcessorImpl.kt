package app.auth

import com.facetec.zoom.sdk.ZoomFaceMapProcessor
import com.ixrevan.sns.liveness3d.CustomZoomManagedSession

/**
 * A face map processor bound to a managed liveness session; it overrides nothing here.
 */
class FaceMapProcessorImpl(session: CustomZoomManagedSession) : ZoomFaceMapProcessor {

}
