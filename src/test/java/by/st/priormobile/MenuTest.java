/*
 * Drives the signed-in app's menu tab against a bank server process that each test starts itself
 * and closes through try-with-resources. Each test signs in as demo through openMenu, then runs
 * text steps on the launcher in order and checks the session, the visible text, named views or the
 * fragment on top. The tests cover changing user, the bank's news, and the current and archived
 * requests.
 */
package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.fragments.web.WebViewFragment;
import by.welvanix.authentication.EnterBankHostActivity;

/** The signed-in menu tab of the demo user, as the app joins it. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Every launcher step gets this directory. It is a relative path, so it resolves against the
     * test's working directory.
     */
    private final File out = new File("target/launch");

    /**
     * Opens the menu tab after sign-in, then runs the given steps in order. Passing no steps
     * leaves the app on the menu.
     */
    private AppLauncher openMenu(String... then) throws Exception {
        AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tapText Меню");
        for (String step : then) app.step(step, out);
        return app;
    }

    /** J11: "Сменить пользователя" ends the session and brings back the signed-out login form, the saved login forgotten. */
    @Test
    public void changeUserLogsOut() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            // The item is scrolled to before the tap, and the wait gives the sign-out time to
            // finish before the checks run.
            AppLauncher app = openMenu("scroll Сменить пользователя", "tapText Сменить пользователя", "wait 3000");

            assertNull(PriorMobileApp.getAppFromCompanion().getActiveSession());
            assertTrue(app.current() instanceof EnterBankHostActivity);
            assertTrue(app.view("loginButton").isShown());
            // An empty login field shows that the saved login was dropped along with the session.
            assertEquals("", ((TextView) app.view("loginEditText")).getText().toString());
        }
    }

    /** J97: the bank's news are listed, newest first, and a headline opens its article. */
    @Test
    public void newsOpenArticle() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openMenu("scroll Новости банка", "tapText Новости банка", "wait 2000");
            String shown = app.visibleText();
            // Passing the screen text as the message prints all of it if the order check fails.
            assertTrue(shown, shown.indexOf("Новые ставки по депозитам с декабря") < shown.lastIndexOf("Оплата по QR-коду в приложении"));

            app.step("tapText Оплата по QR-коду в приложении", out);
            // The cast expects the signed-in main activity. The article must be the fragment in
            // its content frame.
            Fragment top = ((MainAuthZoneActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.amaz_content_frame);
            assertTrue(top instanceof WebViewFragment);
            // The Robolectric shadow reports the URL the WebView was last asked to load, since no
            // page really loads.
            assertEquals("http://127.0.0.1/news/1", shadowOf((WebView) top.getView()).getLastLoadedUrl());
        }
    }

    /** J82: current requests hold the open message, whose full text opens on a tap. */
    @Test
    public void crmCurrentMessageOpens() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openMenu("scroll Текущие заявки", "tapText Текущие заявки", "wait 2000");
            String current = app.visibleText();
            assertTrue(current, current.contains("Ваша заявка на перевыпуск карты обрабатывается"));
            // The closed request's message must be absent, so current and archived requests keep
            // apart.
            assertFalse(current.contains("Кредитный лимит по вашей карте увеличен"));

            app.step("tapText Ваша заявка на перевыпуск карты обрабатывается", out);
            // Gives the tapped message time to open its full text before the check.
            app.settle(2000);
            assertTrue(app.visibleText().contains("Перевыпуск карты"));
        }
    }

    /** J82: the archive holds the closed request's message only. */
    @Test
    public void crmArchiveHoldsClosedMessages() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openMenu("scroll Архив заявок", "tapText Архив заявок", "wait 2000");
            String archived = app.visibleText();
            assertTrue(archived, archived.contains("Кредитный лимит по вашей карте увеличен"));
            assertFalse(archived.contains("Ваша заявка на перевыпуск карты обрабатывается"));
        }
    }
}
