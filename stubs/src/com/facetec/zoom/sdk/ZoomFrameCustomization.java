// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central; it runs no face scan.
package com.facetec.zoom.sdk;

/** Look of the frame around the camera view. */
public class ZoomFrameCustomization {
    public float sizeRatio;
    public int topMargin;
    public int backgroundColor;
    public int elevation;
    public int cornerRadius;
    public int borderWidth;
    public int borderColor;
}
