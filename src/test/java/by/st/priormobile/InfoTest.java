package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.activities.PersonalManagerActivity;
import by.st.priormobile.enumes.help.HelpAction;
import by.st.priormobile.fragments.about.AboutBankFragment;
import by.st.priormobile.fragments.web.WebViewFragment;
import dev.by.welvanix.RequestTestActivity;
import dev.by.welvanix.TestFeaturesActivity;

/** Help, about the bank, the in-app web view (from the signed-in menu) and contacting the bank (the help tab), for the demo user. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    private final File out = new File("target/launch");

    /** Signs in as demo and opens this bottom tab, then runs the steps. */
    private AppLauncher openTab(String tab, String... then) throws Exception {
        AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tapText " + tab);
        for (String step : then) app.step(step, out);
        return app;
    }

    private static Fragment top(AppLauncher app) {
        return ((MainAuthZoneActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.amaz_content_frame);
    }

    /** J93 + J98: a help topic opens its page in the app's web view, titled with the topic; back returns to the topics. */
    @Test
    public void helpTopicOpensItsPage() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openTab("Меню", "scroll Помощь", "tapText Помощь", "tapText Платежи");
            assertTrue(top(app) instanceof WebViewFragment);
            assertEquals(HelpAction.PAYMENTS.getWebUrl(), shadowOf((WebView) top(app).getView()).getLastLoadedUrl());
            assertTrue(app.visibleText().contains("Платежи"));

            app.step("back", out);
            assertTrue(app.visibleText(), app.visibleText().contains("Регистрация"));
        }
    }

    /** J93: the version row under the topics opens the app's store page. */
    @Test
    public void helpVersionRowOpensStore() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openTab("Меню", "scroll Помощь", "tapText Помощь", "scroll Версия приложения 3.38.3");
            View row = app.withText("Версия приложения 3.38.3");
            while (!row.isClickable()) row = (View) row.getParent();
            row.performClick();

            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=by.st.priormobile", store.getDataString());
        }
    }

    /** J96 + J108: about the bank opens; holding the hidden spot for over 3.14 s asks for the service code, and a wrong code closes the dialog without opening the service screen. */
    @Test
    public void aboutBankHoldAsksServiceCode() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openTab("Меню", "scroll О банке", "tapText О банке");
            assertTrue(top(app) instanceof AboutBankFragment);
            assertTrue(app.visibleText().contains("О банке"));
            assertTrue(((ImageView) app.view("bankImage")).getDrawable() != null && app.view("bankImage").getHeight() > 0);

            long now = SystemClock.uptimeMillis();
            app.view("fa_url_changer").dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            app.settle(3500);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog != null && dialog.isShowing());
            assertTrue(app.view("serviceCode").isShown());

            ((EditText) app.view("serviceCode")).setText("1234");
            app.step("tapText Далее", out);
            assertFalse(dialog.isShowing());
            assertTrue(top(app) instanceof AboutBankFragment);
        }
    }

    /** J109: the test features' request tester asks the bank for the client's personal manager and shows the answer. */
    @Test
    public void requestTesterShowsPersonalManager() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out);
            app.current().startActivity(new Intent(app.current(), TestFeaturesActivity.class));
            for (String step : new String[] {"wait 500", "tap requestsTestButton", "wait 500", "tap personalManagerInfoRequestButton", "wait 2000"}) app.step(step, out);
            assertTrue(app.current() instanceof RequestTestActivity);
            assertTrue(app.visibleText(), app.visibleText().contains("firstName=Olga, lastName=Smirnova"));
        }
    }

    /** J94: the help tab's "call the bank" lists the contact center's numbers; picking one dials it. */
    @Test
    public void helpTabCallsTheBank() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openTab("Помощь", "tapText Позвонить в банк");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            View number = app.withText("+375 29 500 00 00");
            while (!number.isClickable()) number = (View) number.getParent();
            number.performClick();

            Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:+375295000000", call.getDataString());
        }
    }

    /** J95: a premium client's personal manager opens from the help tab with the stored details; the call button dials the manager; the rating form opens. */
    @Test
    public void personalManagerOpensAndCalls() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openTab("Помощь", "tapText Персональный менеджер", "wait 2000");
            assertTrue(app.current() instanceof PersonalManagerActivity);
            String shown = app.visibleText();
            assertTrue(shown, shown.contains("Olga Smirnova") && shown.contains("Пн-Пт 9:00-18:00"));

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            app.view("callButton").performClick();
            Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals("tel:+375291112233", call.getDataString());
            // The rating form is titled by its name, not "name - RATING_1_5".
            app.step("tapText Оценить работу менеджера", out);
            app.step("wait 2000", out);
            assertEquals("Оценить работу менеджера", String.valueOf(((Toolbar) app.view("toolbar")).getTitle()));
        }
    }
}
