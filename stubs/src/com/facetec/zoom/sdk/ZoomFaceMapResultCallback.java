// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central; it runs no face scan.
package com.facetec.zoom.sdk;

/** Lets a face map processor tell the session how processing ended or how far the upload got. */
public interface ZoomFaceMapResultCallback {

    void cancel();

    void retry();

    void succeed();

    /** Upload progress from 0 to 1. */
    void uploadProgress(float progress);

    /** Replaces the message shown while uploading. */
    void uploadMessageOverride(String message);
}
