package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

import app.auth.CurrencyRates;
import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.beans.Currency;
import by.st.priormobile.fragments.currency.CashCurrencyFragment;
import by.st.priormobile.fragments.currency.CurrencyFragment;
import by.st.priormobile.views.MBEditText;

/** Operations history, checks, currency rates and the converter of the demo user, against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HistoryTest {

    private final File out = new File("target/launch");

    private AppLauncher signIn(String... then) throws Exception {
        return AppLauncher.signedIn("demo", "Demo2026!", out, then);
    }

    private static Fragment content(AppLauncher app) {
        return ((MainAuthZoneActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.amaz_content_frame);
    }

    /** J68: the history tab lists the week's operations of the user's cards. */
    @Test
    public void historyListsOperations() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = signIn("tapText История", "wait 3000");
            String shown = app.visibleText();
            assertTrue(shown, shown.contains("Мобильный телефон") && shown.contains("ИНТЕРНЕТ-МАГАЗИН"));
        }
    }

    /** J69: the month's credits are the salary and the deposit's interest; an operation opens its details (no commission). */
    @Test
    public void statementFilterAndDetails() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = signIn("tapText История", "wait 3000", "tap iconView", "tap ihcdfrf_root_layout", "tapText Месяц",
                    "tap ihcf_root_layout 2", "tapText Зачисления", "tap iconView", "wait 3000");
            String shown = app.visibleText();
            // the checks page beside keeps the payment's check
            assertTrue(shown, shown.contains("Зарплата") && shown.contains("Проценты за ноябрь") && !shown.contains("ИНТЕРНЕТ-МАГАЗИН"));
            app.step("tapText Зарплата", out);
            String details = app.visibleText();
            assertTrue(details, details.contains("Детали операции") && !details.contains("Возврат") && !details.contains("валюте счёта"));
        }
    }

    /** J70: the checks tab shows the payment's check; today's checks are none. */
    @Test
    public void checksFilteredByDate() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = signIn("tapText История", "wait 3000", "tapText Чеки", "wait 3000");
            assertTrue(app.visibleText(), app.visibleText().contains("Мобильный телефон Телефон 375291234567"));
            for (String step : new String[] {"tap iconView", "tap ihcdfrf_root_layout", "tapText Сегодня", "tap iconView", "wait 3000"}) {
                app.step(step, out);
            }
            assertFalse(app.visibleText(), app.visibleText().contains("Телефон 375291234567"));
        }
    }

    /** The checks filter refuses an amount range whose start is above its end. */
    @Test
    public void checksFilterAmountRangeRefused() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = signIn("tapText История", "wait 3000", "tapText Чеки", "wait 3000", "tap iconView");
            ((MBEditText) app.view("iafc_from")).getEditTextContent().setText("100");
            ((MBEditText) app.view("iafc_to")).getEditTextContent().setText("10");
            app.step("tap iconView", out);
            assertTrue(app.visibleText(), app.visibleText().contains("Сумма «от» не может быть больше суммы «до»"));
        }
    }

    /** J71, J72: the menu's rates list the online rates; a cash currency opens its rates by amount. */
    @Test
    public void ratesAndCashRates() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = signIn("tapText Меню", "scroll Курсы валют", "tapText Курсы валют", "wait 3000");
            assertTrue(app.visibleText(), content(app) instanceof CurrencyFragment && app.visibleText().contains("1 USD"));
            app.step("tapText Наличные", out);
            app.step("wait 2000", out);
            app.step("tapText Курс зависит от суммы: до 200, 200–1000, от 1000", out);
            app.settle(2000);
            String shown = app.visibleText();
            assertTrue(shown, content(app) instanceof CashCurrencyFragment && shown.contains("до 200") && shown.contains("от 1000"));
        }
    }

    /** J73: the menu's converter turns BYN typed in into USD at the online rate (the bank sells USD at 3.2550). */
    @Test
    public void converterConvertsTypedAmount() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = signIn("tapText Меню", "scroll Конвертер валют", "tapText Конвертер валют", "wait 3000",
                    "type icr_amount_from 651");
            assertEquals("200,00", ((TextView) app.view("icr_amount_to")).getText().toString());
            // Recreated (as on a rotation): the pages the system brings back have no rates or state until the pager
            // hands them in, and the screen does not fail on them.
            app.current().recreate();
            app.settle(3000);
            assertTrue(app.visibleText(), app.visibleText().contains("Мои карты"));
        }
    }

    private static Currency rate(int channel, Iso iso, int quantity, double buy, double sell) {
        Currency c = new Currency();
        c.setChannel(channel);
        c.setIso(iso);
        c.setQuantity(quantity);
        c.setBuy(buy);
        c.setSell(sell);
        return c;
    }

    /** The bank buys what the client gives and sells what it takes; a pair without its own rate goes through BYN. */
    @Test
    public void converterArithmetic() {
        CurrencyRates rates = new CurrencyRates(Arrays.asList(rate(20, Iso.USD, 1, 3.2, 3.3),
                rate(20, Iso.RUB, 100, 3.5, 3.6), rate(21, Iso.EUR_USD, 1, 1.07, 1.09)));
        assertEquals(320, rates.convert(100, false, Iso.USD, Iso.BYN, 21, 20), 1e-9);
        assertEquals(100, rates.convert(330, false, Iso.BYN, Iso.USD, 21, 20), 1e-9);
        // typed in the "to" field: how much BYN buys 100 USD
        assertEquals(330, rates.convert(100, true, Iso.USD, Iso.BYN, 21, 20), 1e-9);
        assertEquals(107, rates.convert(100, false, Iso.EUR, Iso.USD, 21, 20), 1e-9);
        assertEquals(100, rates.convert(109, false, Iso.USD, Iso.EUR, 21, 20), 1e-9);
        assertEquals(100 * 3.2 / 0.036, rates.convert(100, false, Iso.USD, Iso.RUB, 21, 20), 1e-6);
    }
}
