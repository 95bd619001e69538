package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import by.welvanix.authentication.fast.SmartCodeAuthenticationActivity;
import by.welvanix.authentication.fast.setup.SetupFastAuthenticationActivity;

/** The confirmation jobs (M of jobs.md) as a person does them, through the launcher and the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmTest {

    private final File out = new File("target/launch");
    private EditText acodeField;

    /** Signs in, opens the settings from the home gear, then the access code type screen and picks the smart code. */
    private AppLauncher confirmSmartCode(String login, String password, String acode) throws Exception {
        AppLauncher app = new AppLauncher();
        app.start();
        app.settle(3000);
        for (String line : new String[] {"type loginEditText " + login, "type passwordEditText " + password,
                "tap loginButton", "wait 3000", "tapText Не сохранять", "wait 3000"}) {
            app.step(line, out);
        }
        // The home toolbar's gear: the second action icon, whose click is taken by its action view.
        ((View) iconViews(app.current().getWindow().getDecorView(), new ArrayList<>()).get(1).getParent().getParent()).performClick();
        app.settle(2000);
        // The settings' first opening shows its hint over the list.
        app.step("tap at_container", out);
        for (String line : new String[] {"tapText Код доступа", "wait 2000", "tapText Смарт-код", "wait 1000",
                "type av_acode " + acode}) {
            app.step(line, out);
        }
        // Kept before the check: the progress dialog it shows is the launcher's latest dialog from then on.
        acodeField = (EditText) app.view("av_acode");
        app.step("tapText Далее", out);
        app.step("wait 3000", out);
        return app;
    }

    private static List<View> iconViews(View view, List<View> found) {
        if (view.getId() == R.id.iconView) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) iconViews(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /**
     * J99: the signed-in user's own access code lets the change proceed to the smart code setup; J87: once set up, a
     * transfer above the user's access code threshold is confirmed with the smart code.
     */
    @Test
    public void accessCodeConfirmsOperation() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = confirmSmartCode("test", "Test#4321", "1357");
            assertTrue(app.current() instanceof SetupFastAuthenticationActivity);
            String[] smartCode = {"tap keyboardButtonFour", "tap keyboardButtonSeven", "tap keyboardButtonOne", "tap keyboardButtonTwo"};
            for (String line : smartCode) app.step(line, out);
            app.step("wait 500", out);
            for (String line : smartCode) app.step(line, out);
            for (String line : new String[] {"wait 1500", "result", "back", "back", "tap action_payments", "tapText Переводы",
                    "tapText Между своими картами", "wait 2000", "type amountEditText 70", "tap ftbc_continue_transfer",
                    "tap ftc_confirm_transfer", "wait 3000"}) {
                app.step(line, out);
            }
            assertTrue(app.current() instanceof SmartCodeAuthenticationActivity);
            for (String line : smartCode) app.step(line, out);
            app.step("wait 1500", out);
            app.step("result", out);
            app.step("wait 4000", out);
            assertEquals("70,00 BYN", ((android.widget.TextView) app.view("ftr_transfer_amount")).getText().toString());
        }
    }

    /** J100: a transfer above the user's SMS threshold waits for the SMS code (a short or wrong one is refused), then is made. */
    @Test
    public void smsCodeConfirmsTransfer() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tap action_payments", "tapText Переводы",
                    "tapText Между своими картами", "wait 2000", "type amountEditText 200", "tap ftbc_continue_transfer",
                    "tap ftc_confirm_transfer", "wait 3000", "type vmc_acode 12", "tapText Далее");
            EditText code = (EditText) app.view("vmc_acode");
            assertEquals("Код должен содержать не меньше 4 цифр", String.valueOf(code.getError()));
            String sms = AccessTest.smsCode();
            app.step("type vmc_acode " + (sms.charAt(0) == '0' ? '1' : '0') + sms.substring(1), out);
            app.step("tapText Далее", out);
            app.step("wait 2000", out);
            assertEquals("Неверный SMS-код", String.valueOf(code.getError()));
            // the progress dialog shown meanwhile is the launcher's latest: the right code goes in with the Enter key
            code.setText(sms);
            code.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER));
            app.step("wait 4000", out);
            assertEquals("200,00 USD", ((android.widget.TextView) app.view("ftr_transfer_amount")).getText().toString());
        }
    }

    /** Another user's access code is refused with the app's message, and the dialog stays for a retry. */
    @Test
    public void wrongAccessCodeIsRefused() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = confirmSmartCode("demo", "Demo2026!", "1357");
            assertEquals("Неверный код доступа", String.valueOf(acodeField.getError()));
            assertTrue(acodeField.isShown());
            assertTrue(!(app.current() instanceof SetupFastAuthenticationActivity));
        }
    }
}
