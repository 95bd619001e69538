package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.auth.TextFieldBase;
import com.facetec.zoom.sdk.ZoomSessionActivity;
import com.ixrevan.sns.core.SNSMobileSDK;
import com.ixrevan.sns.core.data.model.Document;
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessReason;
import com.ixrevan.sns.liveness3d.data.model.SNSLivenessResult;
import com.ixrevan.sns.liveness3d.presentation.SNSBaseLivenessActivity;
import com.ixrevan.sns.liveness3d.presentation.auth.SNSLivenessFaceAuthActivity;
import com.ixrevan.sns.liveness3d.presentation.detection.SNSLivenessFaceDetectionActivity;
import com.ixrevan.sns.liveness3d.presentation.model.SNSLivenessCustomization;
import com.ixrevan.sns.presentation.screen.SNSAppActivity;
import com.ixrevan.sns.presentation.screen.error.init.SNSInitErrorFragment;
import com.ixrevan.sns.presentation.screen.error.network.SNSNetworkErrorFragment;
import com.ixrevan.sns.presentation.screen.verification.SNSVerificationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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

    /** J107: a face authenticated against the face the check kept makes the service's action, which the screen answers;
     * before any check the service has no face to compare with, and the screen stays with its refusal's message. */
    @Test
    public void faceAuthAfterDetection() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = app(200);
            Intent faceAuth = new Intent(app.current(), SNSLivenessFaceAuthActivity.class).putExtras(
                    SNSBaseLivenessActivity.Companion.createBundle(APPLICANT, null, new SNSLivenessCustomization(), null, null));
            Activity early = open(app, faceAuth);
            assertTrue(app.visibleText(), !early.isFinishing() && app.visibleText().contains("Нет сохранённого лица для сравнения"));
            check(app, APPLICANT);
            Activity auth = open(app, faceAuth);
            SNSLivenessResult.FaceAuth result = shadowOf(auth).getResultIntent().getParcelableExtra("EXTRA_RESULT");
            assertEquals(SNSLivenessReason.VeritifcationSuccessfully.INSTANCE, result.getReason());
            assertEquals(APPLICANT + "-1", result.getId());
        }
    }

    /** Opens the SDK's verification for the applicant, as its caller would; returns its visible text. */
    private static String verify(AppLauncher app, String applicant) {
        app.current().startActivity(SNSAppActivity.Companion.newIntent(app.current(), applicant));
        app.settle(3000);
        return app.visibleText();
    }

    /** J105: the verification shows the applicant's required documents; the personal data form refuses an empty
     * required field with its message, and once filled the document shows as submitted. */
    @Test
    public void verificationSubmitsApplicantData() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = app(200);
            String shown = verify(app, APPLICANT);
            assertTrue(shown, shown.contains("Документы для проверки") && shown.contains("SELFIE: не отправлен"));
            app.step("tapText APPLICANT_DATA: не отправлен", null);
            app.settle(2000);
            app.step("tapText Продолжить", null);
            app.settle(2000);
            assertTrue(app.visibleText().contains("Заполните это поле"));
            ((TextFieldBase) app.withText("firstName").getParent()).getEditText().setText("Пётр");
            app.step("tapText Продолжить", null);
            app.settle(3000);
            assertTrue(app.visibleText(), app.visibleText().contains("APPLICANT_DATA: отправлен"));
        }
    }

    /** J105: the SDK's start (the service's access token, the config naming its applicant) gets the service's texts in the
     * SDK's language, which the verification shows in place of its own. */
    @Test
    public void verificationStartsWithServiceTexts() throws Exception {
        SNSMobileSDK.INSTANCE.setLocale(new Locale("ru"));
        try (BankServerProcess server = BankServerProcess.start()) {
            String shown = verify(app(200), APPLICANT);
            assertTrue(shown, shown.contains("Документы для проверки личности") && shown.contains("SELFIE: не отправлен"));
        } finally {
            SNSMobileSDK.INSTANCE.setLocale(Locale.getDefault());
        }
    }

    /** J105: the verification's screen rebuilt (the phone turned) while the SDK's start still loads goes on to the
     * verification instead of staying blank. */
    @Test
    public void verificationShowsAfterRebuildWhileLoading() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = app(200);
            ActivityController<SNSAppActivity> sdk = Robolectric.buildActivity(SNSAppActivity.class,
                    SNSAppActivity.Companion.newIntent(app.current(), APPLICANT)).setup();
            sdk.recreate();
            app.settle(3000);
            assertTrue(sdk.get().getSupportFragmentManager().findFragmentById(R.id.vgScreen) instanceof SNSVerificationFragment);
        }
    }

    /** The SDK's screen the verification shows. */
    private static Fragment screen(AppLauncher app) {
        return ((FragmentActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.vgScreen);
    }

    /** The service knows no such applicant: the config for the SDK's access token names none, so the SDK's start fails
     * and shows its start error, whose refresh tries again and, the applicant still unknown, shows it anew. */
    @Test
    public void verificationOfUnknownApplicantFails() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = app(200);
            String shown = verify(app, "unknown");
            Fragment error = screen(app);
            assertTrue(shown, error instanceof SNSInitErrorFragment && !shown.contains("SELFIE"));
            app.step("tap btnRefresh", null);
            app.settle(2000);
            assertTrue(screen(app) instanceof SNSInitErrorFragment && screen(app) != error);
        }
    }

    /** J105: with the verification service unreachable the SDK shows its network error, whose retry tries again. */
    @Test
    public void verificationShowsNetworkError() throws Exception {
        AppLauncher app;
        try (BankServerProcess server = BankServerProcess.start()) {
            app = app(200);
        }
        String shown = verify(app, APPLICANT);
        assertTrue(shown, shown.contains("Нет соединения с сетью") && shown.contains("Проверьте подключение к интернету"));
        Fragment error = screen(app);
        app.step("tapText Повторить", null);
        app.settle(2000);
        assertTrue(app.visibleText(), screen(app) instanceof SNSNetworkErrorFragment && screen(app) != error);
    }

    /** J105: an identity document's front photo, taken by the camera app, is shown and uploaded; the service asks for
     * its back, whose photo is uploaded too, and the document shows as submitted. */
    @Test
    public void verificationUploadsDocumentPhoto() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = app(200);
            verify(app, APPLICANT);
            app.step("tapText IDENTITY: не отправлен", null);
            app.settle(2000);
            for (String side : new String[] {"Front", "Back"}) {
                Activity picker = app.current();
                assertEquals(side.equals("Back"), picker.getIntent().getBooleanExtra("EXTRA_DOUBLE_SIDE", false));
                // The camera app gets a content URI (a file URI is refused from Android 7).
                assertEquals("content", ((Uri) app.photoRequest.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
                Files.copy(new File("stubs/bank-server/files/manager-7.png").toPath(), new File(picker.getCacheDir(), "sns_IDENTITY_" + side + ".jpg").toPath());
                shadowOf(picker).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
                app.settle(500);
                app.giveResult(picker);
                app.step("tapText Фото читается", null);
                app.settle(3000);
            }
            assertTrue(app.visibleText(), app.visibleText().contains("IDENTITY: отправлен"));
        }
    }

    /** The service refuses a photo that is no picture: the SDK's common error shows, and its button leaves. */
    @Test
    public void verificationRefusedPhotoShowsError() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = app(200);
            verify(app, APPLICANT);
            app.step("tapText IDENTITY: не отправлен", null);
            app.settle(2000);
            Activity picker = app.current();
            Files.write(new File(picker.getCacheDir(), "sns_IDENTITY_Front.jpg").toPath(), "no picture".getBytes());
            shadowOf(picker).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, null);
            app.settle(500);
            Activity host = app.giveResult(picker);
            app.step("tapText Фото читается", null);
            app.settle(3000);
            assertTrue(app.visibleText(), app.visibleText().contains("Что-то пошло не так") && app.visibleText().contains("Проверку не удалось"));
            app.step("tapText Вернуться", null);
            app.settle(1000);
            assertTrue(host.isFinishing());
        }
    }
}
