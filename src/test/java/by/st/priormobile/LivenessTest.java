package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.facetec.zoom.sdk.ZoomSessionActivity;
import com.ixrevan.sns.core.data.model.Document;
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessReason;
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessResult;
import com.ixrevan.sns.liveness3d.presentation.SNSBaseLivenessActivity;
import com.ixrevan.sns.liveness3d.presentation.auth.SNSLivenessFaceAuthActivity;
import com.ixrevan.sns.liveness3d.presentation.detection.SNSLivenessFaceDetectionActivity;
import com.ixrevan.sns.liveness3d.presentation.model.SNSLivenessCustomization;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The liveness check of the verification SDK (J106, J107): nothing in the app starts it, so the test starts its screen as
 * the SDK's caller would, the face scan (the face-scan SDK stand-in) read from a file.
 */
@RunWith(RobolectricTestRunner.class)
public class LivenessTest {

    private static final String APPLICANT = "5f3a1c0e9d2b4a00017c6e21";

    /** The face-scan screens the app opens. */
    static class Sessions implements Application.ActivityLifecycleCallbacks {
        final List<Activity> opened = new ArrayList<>();
        public void onActivityCreated(Activity a, Bundle b) { if (a instanceof ZoomSessionActivity) opened.add(a); }
        public void onActivityStarted(Activity a) {}
        public void onActivityResumed(Activity a) {}
        public void onActivityPaused(Activity a) {}
        public void onActivityStopped(Activity a) {}
        public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        public void onActivityDestroyed(Activity a) {}
    }

    private final Sessions sessions = new Sessions();

    /** Starts the app, its face scans reading a face map of this size. */
    private AppLauncher app(int faceMapBytes) throws Exception {
        File map = new File("target/facemap.bin");
        Files.write(map.toPath(), new byte[faceMapBytes]);
        System.setProperty("zoom.facemap", map.getPath());
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(sessions);
        AppLauncher app = new AppLauncher();
        app.start();
        app.settle(3000);
        return app;
    }

    /** Opens the face check of the applicant's selfie as its caller would, and ends its face scan; returns its screen. */
    private Activity check(AppLauncher app, String applicant) {
        Activity caller = app.current();
        return open(app, SNSLivenessFaceDetectionActivity.Companion.newIntent(caller, applicant,
                new Document("SELFIE"), new SNSLivenessCustomization(), null));
    }

    private Activity open(AppLauncher app, Intent intent) {
        app.current().startActivityForResult(intent, 1);
        app.settle(3000);
        Activity liveness = app.current();
        app.giveResult(sessions.opened.get(sessions.opened.size() - 1));
        return liveness;
    }

    private static SNSLivenessReason reason(Activity liveness) {
        assertEquals(Activity.RESULT_OK, shadowOf(liveness).getResultCode());
        return shadowOf(liveness).getResultIntent().<SNSLivenessResult>getParcelableExtra("EXTRA_RESULT").getReason();
    }

    /** J106: a good face map passes the service's check, and the screen answers its caller so. */
    @Test
    public void faceDetectionPasses() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = app(200);
            Activity liveness = check(app, APPLICANT);
            assertTrue(liveness.isFinishing());
            assertEquals(SNSLivenessReason.VeritifcationSuccessfully.INSTANCE, reason(liveness));
        }
    }

    /** A face map too poor to judge fails the check, but the user may go on: the screen answers that. */
    @Test
    public void poorFaceMapAllowsContinuing() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = app(10);
            Activity liveness = check(app, APPLICANT);
            app.settle(1000);
            assertEquals(SNSLivenessReason.CompletedUnsuccessfullyAllowContinue.INSTANCE, reason(liveness));
        }
    }

    /** The service refuses an applicant it doesn't know: the screen stays with the error and its retry. */
    @Test
    public void unknownApplicantShowsError() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = app(200);
            Activity liveness = check(app, "unknown");
            assertTrue(!liveness.isFinishing() && app.visibleText().contains("Нет соединения с сетью"));
        }
    }

    /** J107: a face authenticated against the face the check kept makes the service's action, which the screen answers. */
    @Test
    public void faceAuthAfterDetection() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = app(200);
            check(app, APPLICANT);
            Activity auth = open(app, new Intent(app.current(), SNSLivenessFaceAuthActivity.class).putExtras(
                    SNSBaseLivenessActivity.Companion.createBundle(APPLICANT, null, new SNSLivenessCustomization(), null, null)));
            SNSLivenessResult.FaceAuth result = shadowOf(auth).getResultIntent().getParcelableExtra("EXTRA_RESULT");
            assertEquals(SNSLivenessReason.VeritifcationSuccessfully.INSTANCE, result.getReason());
            assertEquals(APPLICANT + "-1", result.getId());
        }
    }
}
