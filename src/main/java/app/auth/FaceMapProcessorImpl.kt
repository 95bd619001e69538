package app.auth

import com.facetec.zoom.sdk.ZoomFaceMapProcessor
import com.facetec.zoom.sdk.ZoomFaceMapResultCallback
import com.facetec.zoom.sdk.ZoomSessionResult
import com.ixrevan.sns.liveness3d.CustomZoomManagedSession

/**
 * A face map processor bound to a managed liveness session: hands the captured session to it, the SDK waiting
 * on the callback.
 */
class FaceMapProcessorImpl(private val session: CustomZoomManagedSession) : ZoomFaceMapProcessor {

    override fun processZoomSessionResultWhileZoomWaits(result: ZoomSessionResult, callback: ZoomFaceMapResultCallback) {
        session.resultCallback = callback
        session.processorCallback(result)
    }
}
