// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central; it runs no face scan.
package com.facetec.zoom.sdk;

/** Look of the overlay behind the session frame. */
public class ZoomOverlayCustomization {
    public int backgroundColor;
    public int brandingImage;
}
