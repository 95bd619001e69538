package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import app.auth.AppModeUtils;
import app.auth.UserCredentialsProvider;
import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.views.password.PasswordField;
import by.welvanix.authentication.EnterBankHostActivity;
import by.welvanix.authentication.fast.SmartCodeAuthenticationActivity;
import by.welvanix.settings.FastSettingsHostActivity;

/** The settings jobs (K of jobs.md) as a person does them, through the launcher and the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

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

    /** Logs in with the password left unsaved and opens the settings from the home gear. */
    private void openSettings(AppLauncher app, String login, String password) throws Exception {
        logIn(app, login, password);
        steps(app, "tapText Не сохранять", "wait 3000");
        // The home toolbar's gear: the second action icon, whose click is taken by its action view.
        ((View) iconViews(app.current().getWindow().getDecorView(), new ArrayList<>()).get(1).getParent().getParent()).performClick();
        app.settle(2000);
        // The settings' first opening shows its hint over the list.
        app.step("tap at_container", out);
    }

    private static List<View> iconViews(View view, List<View> found) {
        if (view.getId() == R.id.iconView) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) iconViews(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private void openAccount(AppLauncher app, String item) throws Exception {
        openSettings(app, "demo", "Demo2026!");
        steps(app, "tapText Учётная запись", "wait 2000", "tapText " + item, "wait 3000");
    }

    private static UserCredentialsProvider credentials() {
        return new UserCredentialsProvider(RuntimeEnvironment.getApplication());
    }

    private static void typePin(AppLauncher app, String pin) throws Exception {
        String[] keys = {"Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine"};
        for (char d : pin.toCharArray()) app.step("tap keyboardButton" + keys[d - '0'], new File("target/launch"));
    }

    /** Picks the smart code on an open type screen: the access code check, then the code 1234 twice. */
    private void setUpSmartCode(AppLauncher app) throws Exception {
        steps(app, "tapText Смарт-код", "wait 1000", "type av_acode 2580", "tapText Далее", "wait 3000");
        typePin(app, "1234");
        typePin(app, "1234");
        app.settle(2000);
    }

    /** J87: a wrong access code gets the dialog's message; after the right one a smart code confirms operations. */
    @Test
    public void smartCodeConfirmsOperations() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = startApp();
            openSettings(app, "demo", "Demo2026!");
            steps(app, "tapText Код доступа", "wait 2000", "tapText Смарт-код", "wait 1000", "type av_acode 1111", "tapText Далее", "wait 2000");
            // The check's progress dialog was the last one shown, so the access code dialog is looked up among all.
            Dialog acode = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.av_acode) != null).findFirst().get();
            TextView field = acode.findViewById(R.id.av_acode);
            assertEquals(app.current().getString(R.string.acode_error), String.valueOf(field.getError()));
            field.setText("2580");
            ((MaterialDialog) acode).getActionButton(DialogAction.POSITIVE).performClick();
            app.settle(3000);
            typePin(app, "1234");
            typePin(app, "1234");
            app.settle(2000);
            assertEquals(Integer.valueOf(1), credentials().getConfirmationAuthenticationType().blockingGet());
        }
    }

    /** J89 and J88: the switch saves the password, then the login type is set to a smart code. */
    @Test
    public void savedPasswordThenSmartCodeLogin() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = startApp();
            openSettings(app, "demo", "Demo2026!");
            steps(app, "tap settings_switch", "wait 2000");
            assertEquals("Demo2026!", credentials().getSavedPassword().blockingGet());

            steps(app, "tapText Без быстрого входа", "wait 2000");
            setUpSmartCode(app);
            assertEquals(Integer.valueOf(1), credentials().getLoginType().blockingGet());
            app.restart();
            assertTrue(app.current() instanceof SmartCodeAuthenticationActivity);
        }
    }

    /** J92: where the bank's settings ask for it, the contacts permission is granted after a login and home opens. */
    @Test
    public void contactsPermissionIsAskedAfterLogin() throws Exception {
        File data = new File("target/bank-data-contacts.json");
        Files.write(data.toPath(), new String(Files.readAllBytes(Paths.get("stubs/bank-server/bank-data.json")), StandardCharsets.UTF_8)
                .replace("\"sessionTimeout\": 1", "\"sessionTimeout\": 2").getBytes(StandardCharsets.UTF_8));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        try (BankServerProcess server = BankServerProcess.start(data)) {
            AppLauncher app = startApp();
            logIn(app, "demo", "Demo2026!");
            assertTrue(app.current() instanceof FastSettingsHostActivity);
            steps(app, "tap grantPermissionButton", "wait 2000");
            assertTrue(app.current() instanceof MainAuthZoneActivity);
        }
    }

    /** Signs in as demo, fills this account change's two fields and saves; the bank's answer shows this message. */
    private AppLauncher changeAccount(String item, String first, String second, String message) throws Exception {
        AppLauncher app = startApp();
        openAccount(app, item);
        steps(app, "type changeAccountFirstField " + first, "type changeAccountSecondField " + second,
                "tap changeAccountSaveButton", "wait 3000");
        assertTrue(app.visibleText().contains(message));
        return app;
    }

    /** After a restart demo's old credentials are refused and these new ones lead home. */
    private void onlyNewCredentialsSignIn(AppLauncher app, String login, String password) throws Exception {
        app.restart();
        app.settle(3000);
        logIn(app, "demo", "Demo2026!");
        assertTrue(app.current() instanceof EnterBankHostActivity);
        logIn(app, login, password);
        steps(app, "tapText Не сохранять", "wait 3000");
        assertTrue(app.current() instanceof MainAuthZoneActivity);
    }

    /** J83: the new login is taken by the bank and the next login is made with it. */
    @Test
    public void changedLoginSignsInNextTime() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = changeAccount("Изменить логин", "demo2", "demo2", "Логин изменён");
            onlyNewCredentialsSignIn(app, "demo2", "Demo2026!");
        }
    }

    /** J84: after the change the old password is refused at login and the new one signs in. */
    @Test
    public void changedPasswordIsNeededNextTime() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = changeAccount("Изменить пароль", "Demo2026!", "Newpass2027!", "Пароль изменён");
            onlyNewCredentialsSignIn(app, "demo", "Newpass2027!");
        }
    }

    /** J84 error path: a wrong present password is refused and the password stays as it was. */
    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = changeAccount("Изменить пароль", "Wrong2026!", "Newpass2027!", "Неверный пароль");

            app.restart();
            app.settle(3000);
            logIn(app, "demo", "Newpass2027!");
            assertTrue(app.current() instanceof EnterBankHostActivity);
        }
    }

    /** J85: a new access code that follows the bank's rules is taken. */
    @Test
    public void accessCodeIsChanged() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = startApp();
            openAccount(app, "Изменить код доступа");
            ((PasswordField) app.current().findViewById(R.id.acodeField)).passwordField.setText("Acode2027!");
            ((PasswordField) app.current().findViewById(R.id.confirmAcodeField)).passwordField.setText("Acode2027!");
            steps(app, "tap nextButton", "wait 3000");
            assertTrue(app.visibleText().contains("Код доступа изменён"));
        }
    }

    /** J86: the additional security switch is sent to the bank. */
    @Test
    public void additionalSecurityIsChanged() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = startApp();
            openAccount(app, "Изменить дополнительные данные безопасности");
            steps(app, "tap additionalSecureCheckBox", "tap additionalSecureSaveButton", "wait 3000");
            assertTrue(app.visibleText().contains("Настройка дополнительной безопасности сохранена"));
        }
    }

    /** J90: the dark theme is chosen and kept: the signed-in screens take it at once and after a restart. */
    @Test
    public void darkThemeIsKept() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = startApp();
            openSettings(app, "demo", "Demo2026!");
            // The settings page shows its title, without home's action icons.
            assertTrue(app.withText("Настройки").getWidth() > 0);
            assertTrue(iconViews(app.current().getWindow().getDecorView(), new ArrayList<>()).isEmpty());
            steps(app, "scroll Светлая", "tapText Светлая", "wait 2000", "tapText Тёмная", "wait 2000");
            Context context = RuntimeEnvironment.getApplication();
            assertEquals(AppModeUtils.THEME_DARK, AppModeUtils.getThemeMode(context));
            // Back from the theme screen rebuilds the signed-in screen at once, in the dark theme.
            steps(app, "back", "wait 2000");
            Drawable window = app.current().getWindow().getDecorView().getBackground();
            assertTrue(window instanceof ColorDrawable && Color.red(((ColorDrawable) window).getColor()) < 0x40);

            app.restart();
            logIn(app, "demo", "Demo2026!");
            steps(app, "tapText Не сохранять", "wait 3000");
            TypedValue text = new TypedValue();
            app.current().getTheme().resolveAttribute(R.attr.colorPriorPrimaryText, text, true);
            assertEquals(0xFFFFFFFF, text.data);
        }
    }

    /** J91: a channel switched off is saved by the bank and shows off when the screen opens again. */
    @Test
    public void contactingChannelIsSaved() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = startApp();
            openSettings(app, "demo", "Demo2026!");
            steps(app, "scroll Связь с банком", "tapText Связь с банком", "wait 3000", "tapText SMS");
            ((ViewGroup) app.current().findViewById(R.id.toolbarActionContainer)).getChildAt(0).performClick();
            app.settle(3000);
            assertTrue(app.current() instanceof MainAuthZoneActivity);

            steps(app, "scroll Связь с банком", "tapText Связь с банком", "wait 3000");
            CheckBox sms = (CheckBox) app.withText("SMS");
            assertFalse(sms.isChecked());
        }
    }
}
