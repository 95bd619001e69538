// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central; it runs no face scan.
package com.facetec.zoom.sdk;

/** Look of the face oval and its progress ring. */
public class ZoomOvalCustomization {
    public int strokeWidth;
    public int strokeColor;
    public int progressStrokeWidth;
    public int progressColor1;
    public int progressColor2;
    public int progressRadialOffset;
}
