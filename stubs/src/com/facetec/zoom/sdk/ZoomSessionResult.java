// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central; it runs no face scan.
package com.facetec.zoom.sdk;

/** Outcome of a session: its id and captured metrics, both null when no session ran. */
public class ZoomSessionResult {

    private final String sessionId;
    private final ZoomFaceBiometricMetrics faceMetrics;

    public ZoomSessionResult(String sessionId, ZoomFaceBiometricMetrics faceMetrics) {
        this.sessionId = sessionId;
        this.faceMetrics = faceMetrics;
    }

    public String getSessionId() {
        return sessionId;
    }

    public ZoomFaceBiometricMetrics getFaceMetrics() {
        return faceMetrics;
    }
}
