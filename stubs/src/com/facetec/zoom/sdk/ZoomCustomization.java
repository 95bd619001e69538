// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central; it runs no face scan.
package com.facetec.zoom.sdk;

/** All look-and-feel settings of a session, grouped by the part of the screen they affect. */
public class ZoomCustomization {

    public int exitAnimationSuccessResourceID;
    public int exitAnimationUnsuccessResourceID;

    public ZoomGuidanceCustomization guidanceCustomization = new ZoomGuidanceCustomization();
    public ZoomFrameCustomization frameCustomization = new ZoomFrameCustomization();
    public ZoomCancelButtonCustomization cancelButtonCustomization = new ZoomCancelButtonCustomization();
    public ZoomResultScreenCustomization resultScreenCustomization = new ZoomResultScreenCustomization();
    public ZoomFeedbackCustomization feedbackCustomization = new ZoomFeedbackCustomization();
    public ZoomOvalCustomization ovalCustomization = new ZoomOvalCustomization();
    public ZoomOverlayCustomization overlayCustomization = new ZoomOverlayCustomization();
    public ZoomSessionTimerCustomization sessionTimerCustomization = new ZoomSessionTimerCustomization();

    private ZoomExitAnimationStyle exitAnimationSuccessCustom = ZoomExitAnimationStyle.NONE;
    private ZoomExitAnimationStyle exitAnimationUnsuccessCustom = ZoomExitAnimationStyle.NONE;

    public void setExitAnimationSuccessCustom(ZoomExitAnimationStyle style) {
        exitAnimationSuccessCustom = style;
    }

    public void setExitAnimationUnsuccessCustom(ZoomExitAnimationStyle style) {
        exitAnimationUnsuccessCustom = style;
    }
}
