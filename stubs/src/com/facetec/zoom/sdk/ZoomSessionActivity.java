// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central; it runs no face scan.
package com.facetec.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * The face scan screen. Without the vendor SDK no camera session can run, so the screen closes at
 * once with RESULT_CANCELED and a result that carries no session id and no face metrics.
 */
public class ZoomSessionActivity extends Activity {

    /** Request code of the session started by createAndLaunchZoomSession. */
    public static final int REQUEST_CODE_SESSION = 1002;

    private static final String EXTRA_SESSION_ID = "com.facetec.zoom.sdk.SESSION_ID";
    private static final String EXTRA_FACE_MAP = "com.facetec.zoom.sdk.FACE_MAP";
    private static final String EXTRA_AUDIT_TRAIL = "com.facetec.zoom.sdk.AUDIT_TRAIL";

    /**
     * Opens the session screen; from an activity the outcome comes back to its onActivityResult.
     * The processor is not called, as no face map is ever captured.
     */
    public static void createAndLaunchZoomSession(Context context, ZoomFaceMapProcessor processor) {
        Intent intent = new Intent(context, ZoomSessionActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_SESSION);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Reads the session outcome from the result intent; ids and metrics are null if absent. */
    public static ZoomSessionResult getZoomSessionResultFromActivityResult(Intent data) {
        if (data == null) {
            return new ZoomSessionResult(null, null);
        }
        String faceMap = data.getStringExtra(EXTRA_FACE_MAP);
        ArrayList<String> auditTrail = data.getStringArrayListExtra(EXTRA_AUDIT_TRAIL);
        ZoomFaceBiometricMetrics metrics = faceMap == null ? null : new ZoomFaceBiometricMetrics(faceMap, auditTrail);
        return new ZoomSessionResult(data.getStringExtra(EXTRA_SESSION_ID), metrics);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No session ran: the result intent holds no session id, face map or audit trail.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
