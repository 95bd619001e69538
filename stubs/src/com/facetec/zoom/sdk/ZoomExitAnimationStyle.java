// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central; it runs no face scan.
package com.facetec.zoom.sdk;

/** Animation played when the session screen closes. */
public enum ZoomExitAnimationStyle {
    NONE,
    CIRCLE_FADE,
    RIPPLE_IN,
    RIPPLE_OUT
}
