// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central; it runs no face scan.
package com.facetec.zoom.sdk;

import android.graphics.Typeface;

/** Look of the guidance screens (ready and retry) and their buttons. */
public class ZoomGuidanceCustomization {
    public int backgroundColors;
    public int foregroundColor;
    public int headerTextSize;
    public float headerTextSpacing;
    public int subtextTextSize;
    public float subtextTextSpacing;
    public int buttonTextSize;
    public float buttonTextSpacing;
    public int cameraPermissionsScreenImage;

    public Typeface readyScreenHeaderFont;
    public int readyScreenHeaderTextColor;
    public float readyScreenHeaderTextSpacing;
    public int readyScreenHeaderTextSize;
    public Typeface readyScreenSubtextFont;
    public int readyScreenSubtextTextColor;
    public float readyScreenSubtextTextSpacing;
    public int readyScreenSubtextTextSize;
    public Typeface retryScreenHeaderFont;
    public int retryScreenHeaderTextColor;
    public float retryScreenHeaderTextSpacing;
    public int retryScreenHeaderTextSize;
    public Typeface retryScreenSubtextFont;
    public int retryScreenSubtextTextColor;
    public float retryScreenSubtextTextSpacing;
    public int retryScreenSubtextTextSize;
    public String readyScreenHeaderAttributedString;
    public String readyScreenSubtextAttributedString;
    public String retryScreenHeaderAttributedString;
    public String retryScreenSubtextAttributedString;

    public int buttonTextNormalColor;
    public int buttonBackgroundNormalColor;
    public int buttonTextHighlightColor;
    public int buttonBackgroundHighlightColor;
    public int buttonTextDisabledColor;
    public int buttonBackgroundDisabledColor;
    public float buttonRelativeWidth;
    public int buttonCornerRadius;
    public int buttonBorderWidth;
    public int buttonBorderColor;

    public int readyScreenOvalFillColor;
    public int readyScreenTextBackgroundColor;
    public int readyScreenTextBackgroundCornerRadius;

    public int retryScreenImageBorderWidth;
    public int retryScreenImageCornerRadius;
    public int retryScreenOvalStrokeColor;
    public int retryScreenIdealZoomImage;
    public int[] retryScreenSlideshowImages;
    public int retryScreenSlideshowInterval;
    public boolean enableRetryScreenSlideshowShuffle;
    public boolean enableRetryScreenBulletedInstructions;
}
