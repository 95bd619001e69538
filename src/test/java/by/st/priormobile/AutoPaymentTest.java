package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** The signed-in user's autopayments, from Payments › Autopayments, against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AutoPaymentTest {

    private final File out = new File("target/launch");

    /** Signs in as demo, opens the autopayments and closes their first-run hint, then takes the steps. */
    private AppLauncher openAutoPayments(String... more) throws Exception {
        AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tap action_payments",
                "tapText Автоплатежи", "wait 3000", "tap at_container", "wait 1000");
        for (String step : more) app.step(step, out);
        return app;
    }

    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /** J63: pausing the active autopayment moves it under the paused header; resuming one and deleting one (asked first) follow. */
    @Test
    public void pauseResumeAndDelete() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openAutoPayments("tap iaps_pause_autopay", "wait 2000");
            String paused = app.visibleText();
            assertFalse(paused, paused.contains("Активен"));
            assertTrue(paused, paused.indexOf("Приостановлен") < paused.indexOf("Телефон ежемесячно"));
            app.step("tap iaps_resume_autopay", out);
            app.step("wait 2000", out);
            String resumed = app.visibleText();
            assertTrue(resumed, resumed.indexOf("Активен") < resumed.indexOf("Домашний интернет")
                    && resumed.indexOf("Домашний интернет") < resumed.indexOf("Приостановлен"));
            app.step("tap iaps_delete_autopay", out);
            assertTrue(app.visibleText(), app.visibleText().contains("Удалить автоплатеж?") && app.visibleText().contains("Нет"));
            app.step("tapText Да", out);
            app.step("wait 2000", out);
            assertFalse(app.visibleText().contains("Домашний интернет"));
        }
    }

    /** J67, J64: a row opens its details; the calendar lists the payment on the day it runs. */
    @Test
    public void detailsAndCalendarDay() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openAutoPayments("tapText Телефон ежемесячно", "wait 2000");
            String info = app.visibleText();
            assertTrue(info, info.contains("Мобильный телефон 291234567") && info.contains("20.12.2026") && !info.contains(", 0,00 BYN"));
            for (String step : new String[] {"back", "wait 1000", "tapText Календарь", "wait 2000", "tapText 20", "wait 2000"}) {
                app.step(step, out);
            }
            assertEquals(2, count(app.visibleText(), "Телефон ежемесячно"));
        }
    }

    /** J66: with the paused ones unticked the list keeps only the active autopayment. */
    @Test
    public void filterByStatus() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openAutoPayments("tap iconView 1", "wait 2000", "tapText Приостановленные",
                    "tap iconView 1", "wait 2000");
            String list = app.visibleText();
            assertTrue(list, list.contains("Телефон ежемесячно") && !list.contains("Домашний интернет"));
        }
    }

    /**
     * J65: a saved payment becomes a one-time autopayment; a zero amount is refused first. The transfers tab offers
     * the savings transfer from the main card to the USD card.
     */
    @Test
    public void createFromSavedPayment() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openAutoPayments("tap iconView 2", "wait 3000", "tapText Переводы", "wait 2000");
            // the USD card is listed as a source and, once more, as the destination
            assertEquals(app.visibleText(), 2, count(app.visibleText(), "9876\n11/27"));
            for (String step : new String[] {"tapText Платежи", "tapText Сдача в копилку", "wait 2000",
                    "type facfp_amount 0", "tap facfp_create_autopay_next_step", "wait 1000"}) {
                app.step(step, out);
            }
            assertEquals("Сумма должна быть больше нуля",
                    String.valueOf(((EditText) app.view("facfp_amount")).getError()));
            for (String step : new String[] {"type facfp_amount 15", "tap facfp_create_autopay_next_step", "wait 2000",
                    "tap facsp_create_autopay", "wait 3000"}) {
                app.step(step, out);
            }
            assertTrue(app.visibleText(), app.visibleText().contains("Автоплатеж создан"));
        }
    }
}
