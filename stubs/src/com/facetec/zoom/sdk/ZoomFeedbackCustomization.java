// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central; it runs no face scan.
package com.facetec.zoom.sdk;

/** Look of the feedback bar shown during a session. */
public class ZoomFeedbackCustomization {
    public int cornerRadius;
    public int backgroundColors;
    public int topMargin;
    public int textColor;
    public int textSize;
    public float textSpacing;
    public boolean enablePulsatingText;
    public int elevation;
    public float relativeWidth;
    private ZoomSize size;

    /** Fixed size of the bar. */
    public void setSize(ZoomSize size) {
        this.size = size;
    }
}
