package by.st.priormobile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The demo user's card screen (products jobs of jobs.md), through the launcher and the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    private final File out = new File("target/launch");

    private AppLauncher openCard(String... then) throws Exception {
        AppLauncher app = new AppLauncher();
        app.start();
        app.settle(3000);
        for (String step : new String[] {"type loginEditText demo", "type passwordEditText Demo2026!", "tap loginButton",
                "wait 3000", "tapText Не сохранять", "wait 3000", "tapText Visa Gold", "wait 2000", "tap at_container"}) {
            app.step(step, out);
        }
        for (String step : then) app.step(step, out);
        return app;
    }

    /** J21: the card shows its balance and its actions. */
    @Test
    public void cardShowsActions() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            String shown = openCard().visibleText();
            assertTrue(shown, shown.contains("523,47") && shown.contains("Блокировка") && shown.contains("Платежи"));
        }
    }

    /** J24: a blocked card loses its payment actions and gets them back once unblocked, as the bank keeps its status. */
    @Test
    public void blockThenUnblock() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openCard("tapText Блокировка", "tapText Временно заблокировать", "wait 2000");
            String blocked = app.visibleText();
            assertTrue(blocked, blocked.contains("Карта заблокирована"));
            assertFalse(blocked, blocked.contains("Платежи"));

            app.step("tapText Блокировка", out);
            app.step("tapText Разблокировать", out);
            app.settle(2000);
            assertTrue(app.visibleText().contains("Платежи"));
        }
    }

    /** J31: a renamed card shows its new name, which the bank keeps for the next load. */
    @Test
    public void renameCard() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openCard("tap vc_setting", "tap at_container", "type vdcs_card_name Моя карта",
                    "tapText Сохранить", "wait 2000");
            assertTrue(app.visibleText().contains("Моя карта"));
        }
    }
}
