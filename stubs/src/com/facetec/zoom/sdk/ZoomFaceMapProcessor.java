// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central; it runs no face scan.
package com.facetec.zoom.sdk;

/** Receives the face map of a session for processing; handed to ZoomSessionActivity. */
public interface ZoomFaceMapProcessor {
}
