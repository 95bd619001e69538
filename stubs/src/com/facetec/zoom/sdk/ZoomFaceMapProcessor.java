// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central.
package com.facetec.zoom.sdk;

/** Receives the face map of a session for processing; handed to ZoomSessionActivity. */
public interface ZoomFaceMapProcessor {

    /** The session waits until the callback tells it how processing ended. */
    void processZoomSessionResultWhileZoomWaits(ZoomSessionResult result, ZoomFaceMapResultCallback callback);
}
