package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import by.welvanix.androidkit.tools.recognizer.TextRecognizerActivity;
import by.st.priormobile.activities.MainAuthZoneActivity;
import by.welvanix.authentication.EnterBankHostActivity;
import by.welvanix.user.access.AccessProvidingCompleteActivity;
import by.welvanix.user.access.RegistrationTypeActivity;
import by.welvanix.user.access.UserAccessProvidingHostActivity;
import by.welvanix.user.access.msi.MsiRegistrationHostActivity;

/** Registration and access restore from the login screen, with the SMS code the bank stand-in logs. */
@RunWith(RobolectricTestRunner.class)
public class AccessTest {

    private final File out = new File("target/launch");

    private void steps(AppLauncher app, String... lines) throws IOException {
        for (String line : lines) app.step(line, out);
    }

    /** The code of the stand-in's last "SMS to PHONE: code CODE" log line. */
    static String smsCode() throws IOException {
        String code = null;
        for (String line : Files.readAllLines(BankServerProcess.LOG.toPath())) {
            if (line.startsWith("SMS to ")) code = line.substring(line.indexOf(": code ") + 7).trim();
        }
        return code;
    }

    /** The SMS code, the new password and access code (the second field of each step is the repeat). */
    private void finishWithCode(AppLauncher app, String password, String accessCode) throws IOException {
        steps(app, "type otpInputView " + smsCode(), "tap nextButton", "wait 2000");
        for (View field : app.views("passwordField")) ((TextView) field).setText(password);
        steps(app, "tap nextButton", "wait 1000");
        for (View field : app.views("passwordField")) ((TextView) field).setText(accessCode);
        steps(app, "tap nextButton", "wait 3000");
        assertTrue(app.current() instanceof AccessProvidingCompleteActivity);
    }

    /** The login form filled with the new login; the new password leads to home. */
    private void logIn(AppLauncher app, String login, String password) throws IOException {
        steps(app, "tap primaryActionButton", "wait 2000");
        assertTrue(app.current() instanceof EnterBankHostActivity);
        assertEquals(login, ((TextView) app.view("loginEditText")).getText().toString());
        steps(app, "type passwordEditText " + password, "tap loginButton", "wait 3000", "tapText Не сохранять", "wait 3000");
        assertTrue(app.current() instanceof MainAuthZoneActivity);
    }

    /** The stand-in's log lines of this call. */
    private static long logged(String call) throws IOException {
        return Files.readAllLines(BankServerProcess.LOG.toPath()).stream().filter(l -> l.startsWith(call)).count();
    }

    /**
     * J9: a person who is not a client registers through the interbank ID system: a short ID number shows the length
     * error and is not sent; the bank's answer to an unknown number (MSI_SUBSCRIBE) shows its message, a client's
     * (SDBO_SUBSCRIBE) opens the client registration, a user's (AUTHORIZATION) the login form.
     */
    @Test
    public void registrationViaMsiAsksTheBankForTheUserType() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = new AppLauncher();
            app.start();
            app.settle(3000);
            steps(app, "tap registerButton", "wait 1000", "tap registerNotClientButton", "wait 2000");
            assertTrue(app.current() instanceof MsiRegistrationHostActivity);
            steps(app, "type identityDocumentInputField 4120385", "tap acceptRulesCheckBox", "tap continueButton");
            assertEquals("Идентификационный номер состоит из 14 символов",
                    String.valueOf(((TextInputLayout) app.view("identityDocumentInputLayout")).getError()));
            String call = "POST RequestsUsers/FindClientByClientIdentifier2 -> 200";
            assertEquals(0, logged(call));
            steps(app, "type identityDocumentInputField 7110493C021PB5", "tap continueButton", "wait 2000");
            assertTrue(app.visibleText().contains(app.current().getString(R.string.access_providing_msi_subscribe_message)));
            steps(app, "tapText OK", "type identityDocumentInputField 3010190A001PB1", "tap continueButton", "wait 2000");
            assertTrue(app.current() instanceof UserAccessProvidingHostActivity);
            steps(app, "back", "wait 1000", "type identityDocumentInputField 4120385B002PB3", "tap continueButton", "wait 2000");
            assertTrue(app.current() instanceof EnterBankHostActivity);
            assertEquals(3, logged(call));
        }
    }

    /** From the login screen a client chooses registration and gives the ID number and phone; the bank sends the SMS code. */
    private AppLauncher smsCodeAsked() throws IOException {
        AppLauncher app = new AppLauncher();
        app.start();
        app.settle(3000);
        steps(app, "tap registerButton", "wait 1000");
        assertTrue(app.current() instanceof RegistrationTypeActivity);
        steps(app, "tap registerClientButton", "wait 2000", "type passportIdField 3010190A001PB1", "tap nextButton",
                "wait 1000", "type phoneNumberInputView 291112233", "tap nextButton", "wait 3000");
        return app;
    }

    /** J8, J6, J10: a client chooses registration, gives the ID number and phone; a wrong SMS code is refused. */
    @Test
    public void clientRegistersWithSmsCodeAndLogsIn() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = smsCodeAsked();
            String wrong = "000000".equals(smsCode()) ? "111111" : "000000";
            steps(app, "type otpInputView " + wrong, "tap nextButton", "wait 2000");
            assertTrue(app.visibleText().contains("Неверный код из SMS"));
            steps(app, "back", "wait 500");
            finishWithCode(app, "Olga#2026pass", "Kod#2026secure");
            assertTrue(app.visibleText().contains("Регистрация завершена"));
            logIn(app, "3010190A001PB1", "Olga#2026pass");
        }
    }

    /** J6: three wrong SMS codes end the registration's request; the test code then asked for by tapping the code
     * field shows the bank's answer. */
    @Test
    public void testCodeForEndedRequestShowsTheError() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = smsCodeAsked();
            String wrong = "000000".equals(smsCode()) ? "111111" : "000000";
            for (int i = 0; i < 3; i++) steps(app, "type otpInputView " + wrong, "tap nextButton", "wait 2000", "back", "wait 500");
            steps(app, "tap otpInputView", "wait 2000");
            assertTrue(app.visibleText(), app.visibleText().contains("Нет заявки на регистрацию или восстановление доступа"));
        }
    }

    /** J103 from J6: the ID number step's scan button opens the text recognizer; the number it reads fills the field. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = GreyYuvImage.class)
    public void idNumberScanned() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = new AppLauncher();
            app.start();
            app.settle(3000);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            steps(app, "tap registerButton", "wait 1000", "tap registerClientButton", "wait 2000", "tap passportScanButton");
            Activity scanner = app.current();
            assertTrue(app.visibleText(), scanner instanceof TextRecognizerActivity);
            assertEquals(scanner.getString(R.string.scanner_passport_hint), ((TextView) app.view("hintTextView")).getText().toString());
            File passport = new File("target/passport.txt");
            Files.write(passport.toPath(), Arrays.asList("ИДЕНТИФИКАЦИОННЫЙ НОМЕР", "3010190A001PB"));
            steps(app, "camera " + passport); // a number cut short: the scanner keeps asking for one
            assertTrue(!scanner.isFinishing() && app.visibleText().contains(scanner.getString(R.string.scanner_passport_hint)));
            Files.write(passport.toPath(), Arrays.asList("ИДЕНТИФИКАЦИОННЫЙ НОМЕР", "3010190A001PB1"));
            steps(app, "camera " + passport);
            app.giveResult(scanner);
            assertEquals("3010190A001PB1", ((TextView) app.view("passportIdField")).getText().toString());
        }
    }

    /** J7: a user restores access with the ID number, a card's last four numbers and the SMS code. */
    @Test
    public void userRestoresAccess() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = new AppLauncher();
            app.start();
            app.settle(3000);
            steps(app, "tap forgotPasswordTextView", "wait 2000", "type passportIdField 4120385B002PB3", "tap nextButton",
                    "wait 2000", "type lastFourProductNumbersField 1234", "tap nextButton", "wait 1000",
                    "type phoneNumberInputView 291234567", "tap nextButton", "wait 3000");
            finishWithCode(app, "Anna#2026new", "Kod#2026access");
            assertTrue(app.visibleText().contains("Доступ восстановлен"));
            logIn(app, "4120385B002PB3", "Anna#2026new");
        }
    }
}
