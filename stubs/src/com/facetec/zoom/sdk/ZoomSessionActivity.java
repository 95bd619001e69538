// Stand-in for the FaceTec ZoOm SDK (com.facetec.zoom.sdk), a vendor library that is not on Maven Central: the face
// scan (the SDK's camera engine) is read from a file instead of the camera.
package com.facetec.zoom.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.UUID;

/**
 * The face scan screen. Its scan is the file named by the system property {@code zoom.facemap}: its bytes are the
 * session's face map, handed to the processor while the screen waits on the callback. With no such file no scan runs,
 * and the screen closes with RESULT_CANCELED and a result that carries no session id and no face metrics.
 */
public class ZoomSessionActivity extends Activity implements ZoomFaceMapResultCallback {

    /** Request code of the session started by createAndLaunchZoomSession. */
    public static final int REQUEST_CODE_SESSION = 1002;

    private static final String EXTRA_SESSION_ID = "com.facetec.zoom.sdk.SESSION_ID";
    private static final String EXTRA_FACE_MAP = "com.facetec.zoom.sdk.FACE_MAP";
    private static final String EXTRA_AUDIT_TRAIL = "com.facetec.zoom.sdk.AUDIT_TRAIL";

    /** The processor of the session being launched (the SDK keeps it in the process, as here). */
    private static ZoomFaceMapProcessor pending;

    private ZoomFaceMapProcessor processor;
    private ZoomSessionResult result;

    /** Opens the session screen; from an activity the outcome comes back to its onActivityResult. */
    public static void createAndLaunchZoomSession(Context context, ZoomFaceMapProcessor processor) {
        pending = processor;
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
        processor = pending;
        pending = null;
        scan();
    }

    private void scan() {
        String file = System.getProperty("zoom.facemap");
        byte[] map;
        try {
            map = file == null ? null : Files.readAllBytes(Paths.get(file));
        } catch (IOException e) {
            map = null;
        }
        if (map == null || processor == null) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
            return;
        }
        result = new ZoomSessionResult(UUID.randomUUID().toString(),
                new ZoomFaceBiometricMetrics(Base64.encodeToString(map, Base64.NO_WRAP), null));
        processor.processZoomSessionResultWhileZoomWaits(result, this);
    }

    private void end() {
        Intent data = new Intent()
                .putExtra(EXTRA_SESSION_ID, result.getSessionId())
                .putExtra(EXTRA_FACE_MAP, result.getFaceMetrics().getFaceMapBase64())
                .putStringArrayListExtra(EXTRA_AUDIT_TRAIL, new ArrayList<>(result.getFaceMetrics().getAuditTrailCompressedBase64()));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void succeed() {
        end();
    }

    @Override
    public void cancel() {
        end();
    }

    /** The user scans again. */
    @Override
    public void retry() {
        scan();
    }

    /** The stand-in shows no upload screen. */
    @Override
    public void uploadProgress(float progress) {
    }

    @Override
    public void uploadMessageOverride(String message) {
    }
}
