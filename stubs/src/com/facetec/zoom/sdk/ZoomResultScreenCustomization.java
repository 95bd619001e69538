// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central; it runs no face scan.
package com.facetec.zoom.sdk;

/** Look of the screen shown while the result is uploaded and processed. */
public class ZoomResultScreenCustomization {
    public int foregroundColor;
    public int backgroundColors;
    public int activityIndicatorColor;
    public int customActivityIndicatorImage;
    public int customActivityIndicatorRotationInterval;
    public boolean showUploadProgressBar;
    public int uploadProgressFillColor;
    public int uploadProgressTrackColor;
    public int resultAnimationBackgroundColor;
    public int resultAnimationForegroundColor;
    public int resultAnimationSuccessBackgroundImage;
    public int resultAnimationUnsuccessBackgroundImage;
    public int messageTextSize;
    public float messageTextSpacing;
    public int customActivityIndicatorAnimation;
    public int customResultAnimationSuccess;
    public int customResultAnimationUnsuccess;
    public float animationRelativeScale;
}
