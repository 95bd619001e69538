package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.File;
import java.time.Duration;

import android.hardware.fingerprint.FingerprintManager;

import app.auth.AcodeCheckHandler;
import app.auth.AcodeDialogs;
import app.auth.CodeHasher;
import app.auth.UserSession;
import app.auth.PinProtector;
import app.auth.UserCredentialsProvider;
import by.st.priormobile.activities.FastAcodeActivity;
import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.activities.SetupFastLogInActivity;
import by.welvanix.authentication.EnterBankHostActivity;
import by.welvanix.authentication.fast.BiometricAuthenticationActivity;
import by.welvanix.authentication.fast.GraphicKeyAuthenticationActivity;
import by.welvanix.authentication.fast.SmartCodeAuthenticationActivity;
import by.welvanix.settings.FastSettingsHostActivity;

/** The sign-in jobs (A of jobs.md) as a person does them, through the launcher and the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final File out = new File("target/launch");

    private AppLauncher startApp() {
        AppLauncher app = new AppLauncher();
        app.start();
        app.settle(3000);
        return app;
    }

    private void steps(AppLauncher app, String... lines) throws Exception {
        for (String line : lines) app.step(line, out);
    }

    private void logIn(AppLauncher app, String login, String password) throws Exception {
        steps(app, "type loginEditText " + login, "type passwordEditText " + password, "tap loginButton", "wait 3000");
    }

    /** Logs in as demo, saves the password and opens this fast login kind's setup after the access code check. */
    private AppLauncher fastSetup(String kind) throws Exception {
        AppLauncher app = startApp();
        logIn(app, "demo", "Demo2026!");
        steps(app, "tapText Сохранить пароль", "wait 2000", "tap additionalCodeButton", "wait 2000",
                "tapText " + kind, "type av_acode 2580", "tapText Далее", "wait 3000");
        return app;
    }

    private static UserCredentialsProvider credentials() {
        return new UserCredentialsProvider(RuntimeEnvironment.getApplication());
    }

    /** A smart code 1234 set up for demo, whose password is saved, as J4 leaves it. */
    private static void smartCodeSetUp() {
        UserCredentialsProvider c = credentials();
        c.saveLogin("demo").andThen(c.savePassword("Demo2026!")).andThen(c.savePinCode(PinProtector.protect("1234")))
                .andThen(c.bindPinCode(1)).andThen(c.updatePinCodeState(3)).blockingAwait();
    }

    private static void typePin(AppLauncher app, String pin) throws Exception {
        String[] keys = {"Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine"};
        for (char d : pin.toCharArray()) app.step("tap keyboardButton" + keys[d - '0'], new File("target/launch"));
    }

    /** J1: a saved password signs the next start in on its own, straight to home. */
    @Test
    public void splashLogsInSilentlyWithSavedPassword() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = startApp();
            steps(app, "tap savePasswordCheckBox");
            logIn(app, "demo", "Demo2026!");
            steps(app, "tap closeButton", "wait 2000");
            Activity firstHome = app.current();
            assertTrue(firstHome instanceof MainAuthZoneActivity);

            app.start();
            app.settle(5000);
            assertTrue(app.current() instanceof MainAuthZoneActivity);
            assertNotSame(firstHome, app.current());
        }
    }

    /** J2: the form checks empty fields itself, then login and password lead to the save question and home. */
    @Test
    public void loginWithPasswordReachesHome() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = startApp();
            steps(app, "tap loginButton");
            assertTrue(app.visibleText().contains("Введите логин"));
            assertTrue(app.current() instanceof EnterBankHostActivity);

            logIn(app, "demo", "Demo2026!");
            assertTrue(app.current() instanceof FastSettingsHostActivity);
            steps(app, "tapText Не сохранять", "wait 2000");
            assertTrue(app.current() instanceof MainAuthZoneActivity);
        }
    }

    /** J2 error path: the bank refuses a wrong password and the form shows its message. */
    @Test
    public void wrongPasswordIsRefusedWithMessage() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = startApp();
            logIn(app, "demo", "Wrong2026!");
            assertTrue(app.current() instanceof EnterBankHostActivity);
            assertTrue(app.visibleText().contains("Неверный логин или пароль"));
        }
    }

    /** J3: with a smart code set, the start asks for it on keys in rows of three, and the right code signs in. */
    @Test
    public void smartCodeSignsIn() throws Exception {
        smartCodeSetUp();
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = startApp();
            assertTrue(app.current() instanceof SmartCodeAuthenticationActivity);
            int[] one = new int[2], two = new int[2], four = new int[2];
            app.view("keyboardButtonOne").getLocationInWindow(one);
            app.view("keyboardButtonTwo").getLocationInWindow(two);
            app.view("keyboardButtonFour").getLocationInWindow(four);
            assertTrue(two[0] > one[0] && two[1] == one[1] && four[1] > one[1]);
            typePin(app, "1234");
            app.settle(3000);
            assertTrue(app.current() instanceof MainAuthZoneActivity);
        }
    }

    /** J3: with fingerprint login set, the start shows the system prompt and an accepted finger signs in. */
    @Test
    public void biometricSignsIn() throws Exception {
        UserCredentialsProvider c = credentials();
        c.saveLogin("demo").andThen(c.savePassword("Demo2026!")).andThen(c.bindPinCode(3)).andThen(c.updatePinCodeState(3))
                .blockingAwait();
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = startApp();
            assertTrue(app.current() instanceof BiometricAuthenticationActivity);
            ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            app.settle(3000);
            assertTrue(app.current() instanceof MainAuthZoneActivity);
        }
    }

    /** J3 error path: three wrong codes end fast login and send the user to the password form. */
    @Test
    public void fastLoginAttemptsRunOut() throws Exception {
        smartCodeSetUp();
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = startApp();
            for (int i = 0; i < 3; i++) {
                typePin(app, "9999");
                // The wrong code is cleared a second later by the screen's own delayed reset.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            app.settle(2000);
            assertTrue(app.current() instanceof EnterBankHostActivity);
            assertTrue(app.visibleText().contains("Превышено количество попыток быстрого входа"));
            assertEquals(Integer.valueOf(0), credentials().getLoginType().blockingGet());
            assertEquals(null, credentials().getLoginSecret().blockingGet());
        }
    }

    /** J4: a smart code is set up after the access code check and becomes the login type. */
    @Test
    public void smartCodeSetUpFromFastSettings() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = fastSetup("Смарт-код");
            typePin(app, "1234");
            typePin(app, "1234");
            app.settle(2000);
            assertTrue(app.current() instanceof FastSettingsHostActivity);
            assertEquals(Integer.valueOf(1), credentials().getLoginType().blockingGet());
            assertEquals(PinProtector.protect("1234"), credentials().getLoginSecret().blockingGet());
        }
    }

    /** J4 + J3: a graphic key drawn twice becomes the login type; the next start asks for it and it signs in. */
    @Test
    public void graphicKeySetUpThenSignsIn() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = fastSetup("Графический ключ");
            steps(app, "pattern patternView 1 2 3 6 9", "wait 500", "pattern patternView 1 2 3 6 9", "wait 2000");
            assertEquals(Integer.valueOf(2), credentials().getLoginType().blockingGet());
            steps(app, "restart", "wait 3000");
            assertTrue(app.current() instanceof GraphicKeyAuthenticationActivity);
            steps(app, "pattern patternView 1 2 3 6 9", "wait 3000");
            assertTrue(app.current() instanceof MainAuthZoneActivity);
        }
    }

    /** J5: after a password login the password is saved, fast login is offered, then home. */
    @Test
    public void quickSetupAfterLogin() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = startApp();
            logIn(app, "demo", "Demo2026!");
            steps(app, "tapText Сохранить пароль", "wait 2000");
            assertTrue(app.visibleText().contains("Пароль сохранён на этом устройстве"));
            assertEquals("Demo2026!", credentials().getSavedPassword().blockingGet());
            steps(app, "tap closeButton", "wait 2000");
            assertTrue(app.current() instanceof MainAuthZoneActivity);
        }
    }

    /** J111: against the bank's test back end the form lists its test users, and picking one signs in with it. */
    @Test
    public void testUserSignsInOnTestBank() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            server.useTestBank();
            AppLauncher app = startApp();
            steps(app, "tap testUsersTextView", "tapText Тестов", "wait 3000", "tapText Не сохранять", "wait 3000");
            assertTrue(app.current() instanceof MainAuthZoneActivity);
        }
    }

    /** J101: the legacy setup (started directly; nothing in the app starts it) refuses a differing repeat, then stores the key. */
    @Test
    public void legacyPatternSetupStoresKey() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out);
            Activity home = app.current();
            home.startActivity(new Intent(home, SetupFastLogInActivity.class).putExtra("position", 2).putExtra("type", 1));
            app.settle(2000);
            steps(app, "pattern pattern_view 1 2 3 6", "wait 500", "pattern pattern_view 1 2 3", "wait 500");
            assertTrue(app.visibleText().contains("Графические ключи не совпадают"));
            steps(app, "pattern pattern_view 1 2 3 6", "wait 1000");
            assertTrue(app.current() instanceof MainAuthZoneActivity);
            assertEquals(CodeHasher.hash("1236"), home.getSharedPreferences("user_session_demo", 0).getString("secret", null));
        }
    }

    /** Types a PIN on the shown PIN keys (digits 1-9, 0) and lets the screen take it. */
    private void pin(AppLauncher app, String digits) throws Exception {
        String[] names = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
        for (char digit : digits.toCharArray()) steps(app, "tap smart_code_number_" + names[digit - '0']);
        app.settle(500);
    }

    /** J99: the signed-in demo's legacy fast login of this type (1 PIN, 3 fingerprint), for access code 2580 and code 1236. */
    private static void storeFastLogin(int type) {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        session.setFailCount(type);
        session.setNumber("2580");
        session.setSecret(CodeHasher.hash("1236"));
    }

    /**
     * J99: opens FastAcodeActivity (started directly; nothing in the app starts it) for the stored fast login. Returns
     * the fast login's outcome as its waiting handler gets it: "true"/"false", or null while none came.
     */
    private String[] fastAcode(AppLauncher app) {
        String[] outcome = new String[1];
        AcodeDialogs.fastLoginHandler = new AcodeCheckHandler(null, false) {
            @Override
            public void onResult(boolean resultOk, String acode) {
                outcome[0] = String.valueOf(resultOk);
            }

            @Override
            public void onCancel() {
            }
        };
        Activity home = app.current();
        home.startActivity(new Intent(home, FastAcodeActivity.class));
        app.settle(2000);
        return outcome;
    }

    /**
     * J101, J99: a PIN set up by the legacy setup (entered twice, a mismatch refused) is checked against the stored hash,
     * then the stored access code against the bank.
     */
    @Test
    public void legacyFastLoginWithPin() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out);
            Activity home = app.current();
            home.startActivity(new Intent(home, SetupFastLogInActivity.class).putExtra("position", 1).putExtra("type", 25)
                    .putExtra("acode", "2580"));
            app.settle(2000);
            assertTrue(app.visibleText().contains("Придумайте смарт-код"));
            pin(app, "1236");
            pin(app, "1111");
            assertTrue(app.visibleText().contains("Смарт-коды не совпадают"));
            for (int i = 0; i < 2; i++) {
                pin(app, "1236");
            }
            String[] outcome = fastAcode(app);
            pin(app, "1236");
            app.settle(1500);
            assertEquals("true", outcome[0]);
            assertTrue(app.current() instanceof MainAuthZoneActivity);
        }
    }

    /** J99: a wrong PIN gets the screen's own message and the screen stays. */
    @Test
    public void legacyFastLoginWrongPin() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out);
            storeFastLogin(1);
            String[] outcome = fastAcode(app);
            pin(app, "1111");
            assertTrue(app.visibleText().contains("Неверный смарт-код"));
            assertTrue(app.current() instanceof FastAcodeActivity);
            assertEquals(null, outcome[0]);
        }
    }

    /** J99: a graphic key stored by the legacy setup is asked for and accepted. */
    @Test
    public void legacyFastLoginWithPattern() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out);
            Activity home = app.current();
            home.startActivity(new Intent(home, SetupFastLogInActivity.class).putExtra("position", 2).putExtra("type", 25)
                    .putExtra("acode", "2580"));
            app.settle(2000);
            steps(app, "pattern pattern_view 1 4 7 8", "wait 500", "pattern pattern_view 1 4 7 8", "wait 1000");
            String[] outcome = fastAcode(app);
            steps(app, "pattern pattern_view 1 4 7 8", "wait 2000");
            assertEquals("true", outcome[0]);
            assertTrue(app.current() instanceof MainAuthZoneActivity);
        }
    }

    /** J99: a recognised finger sends the stored access code to the bank. */
    @Test
    public void legacyFastLoginWithFingerprint() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out);
            storeFastLogin(3);
            String[] outcome = fastAcode(app);
            FingerprintManager fingerprints = RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class);
            ((ShadowFingerprintManager) Shadow.extract(fingerprints)).authenticationSucceeds();
            app.settle(2000);
            assertEquals("true", outcome[0]);
            assertTrue(app.current() instanceof MainAuthZoneActivity);
        }
    }
}
