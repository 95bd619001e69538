// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central; it runs no face scan.
package com.facetec.zoom.sdk;

/** Timeouts of a session, in seconds. */
public class ZoomSessionTimerCustomization {
    public int livenessCheckNoInteractionTimeout;
    public int idScanNoInteractionTimeout;
}
