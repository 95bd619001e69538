// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central; it runs no face scan.
package com.facetec.zoom.sdk;

/** State of the SDK after initialisation. */
public enum ZoomSDKStatus {
    NEVER_INITIALIZED,
    INITIALIZED,
    INVALID_DEVICE_LICENSE_KEY_IDENTIFIER,
    VERSION_DEPRECATED,
    LICENSE_EXPIRED_OR_INVALID
}
