// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central; it runs no face scan.
package com.facetec.zoom.sdk;

import java.util.ArrayList;
import java.util.List;

/** The face map and audit trail images captured in a session, Base64-encoded. */
public class ZoomFaceBiometricMetrics {

    private final String faceMapBase64;
    private final List<String> auditTrailCompressedBase64;

    public ZoomFaceBiometricMetrics(String faceMapBase64, List<String> auditTrailCompressedBase64) {
        this.faceMapBase64 = faceMapBase64;
        this.auditTrailCompressedBase64 = auditTrailCompressedBase64 == null
                ? new ArrayList<String>() : auditTrailCompressedBase64;
    }

    public String getFaceMapBase64() {
        return faceMapBase64;
    }

    public List<String> getAuditTrailCompressedBase64() {
        return auditTrailCompressedBase64;
    }
}
