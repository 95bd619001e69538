// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central; it runs no face scan.
package com.facetec.zoom.sdk;

import android.graphics.Rect;

/** Image and place of the cancel button. */
public class ZoomCancelButtonCustomization {

    /** Where the cancel button sits; CUSTOM uses the rectangle given to setCustomLocation. */
    public enum ButtonLocation {
        TOP_LEFT,
        TOP_RIGHT,
        CUSTOM,
        DISABLED
    }

    public int customImage;
    private ButtonLocation location = ButtonLocation.TOP_LEFT;
    private Rect customLocation;

    public void setLocation(ButtonLocation location) {
        this.location = location;
    }

    public void setCustomLocation(Rect customLocation) {
        this.customLocation = customLocation;
    }
}
