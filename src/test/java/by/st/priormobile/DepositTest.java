package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** The demo user's deposit and credit (products jobs of jobs.md), through the launcher and the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DepositTest {

    private final File out = new File("target/launch");

    /** Signs in as demo and opens the top-up form of the deposit from its screen (J23). */
    private AppLauncher openTopUp() throws Exception {
        return AppLauncher.signedIn("demo", "Demo2026!", out, "tapText Онлайн-депозит", "wait 2000", "tap at_container",
                "tapText Пополнить", "wait 3000");
    }

    /** J23, J40: the deposit's screen, then a top-up from the card, confirmed, with its result. */
    @Test
    public void topUpFromCard() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openTopUp();
            app.step("type fdam_amount 37.5", out);
            app.step("tap fdam_add_money", out);
            app.step("wait 4000", out);
            app.step("tap fdamc_add_money_finish", out);
            app.step("wait 4000", out);
            assertEquals("37,50 BYN", ((TextView) app.view("ftr_transfer_amount")).getText().toString());
            assertEquals("Депозит пополнен BY20ABCD34140000000000001003", ((TextView) app.view("ftr_transfer_text")).getText().toString());
        }
    }

    /** J40: a top-up above the card's balance is refused on the form. */
    @Test
    public void topUpAboveCardBalanceRefused() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openTopUp();
            app.step("type fdam_amount 5000", out);
            app.step("tap fdam_add_money", out);
            app.step("wait 3000", out);
            assertEquals("Недостаточно средств на карте", String.valueOf(((EditText) app.view("fdam_amount")).getError()));
        }
    }

    /** Signs in as demo and opens the deposit's screen with its action of this text, past the action's question. */
    private AppLauncher openDepositAction(String action) throws Exception {
        return AppLauncher.signedIn("demo", "Demo2026!", out, "tapText Онлайн-депозит", "wait 2000", "tap at_container",
                "tapText " + action, "wait 1000", "tapText Продолжить", "wait 3000");
    }

    /** J41: a part of the deposit taken out to the card. */
    @Test
    public void withdrawToCard() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openDepositAction("Снять");
            // prefilled with all that is available, in the form the field reads back
            assertEquals("4904.12", ((TextView) app.view("fdtm_amount")).getText().toString());
            app.step("type fdtm_amount 100", out);
            app.step("tap fdtm_take_money", out);
            app.step("wait 3000", out);
            app.step("tap fdtmc_take_money_finish", out);
            app.step("wait 4000", out);
            String shown = app.visibleText();
            assertTrue(shown, shown.contains("Средства переведены на карту"));
        }
    }

    /** J42: the deposit closed, its money paid to the card. */
    @Test
    public void closeDeposit() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openDepositAction("Закрыть депозит");
            app.step("tap fdopc_close_deposit", out);
            app.step("wait 4000", out);
            String shown = app.visibleText();
            assertTrue(shown, shown.contains("Депозит закрыт"));
        }
    }

    /** J38: the credit repaid from the card, from Меню › Мои продукты; then its schedule (J39) is the changed one. */
    @Test
    public void repayCredit() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            String[] open = {"tapText Меню", "tapText Мои продукты", "wait 2000", "scroll Кредит в рассрочку",
                    "tapText Кредит в рассрочку", "wait 2000"};
            AppLauncher app = AppLauncher.signedIn("test", "Test#4321", out, open);
            if (!app.views("at_container").isEmpty()) app.step("tap at_container", out);
            app.step("tapText Погасить кредит", out);
            app.step("wait 3000", out);
            app.step("type fcam_amount 50", out);
            app.step("tap fcam_add_money", out);
            app.step("wait 4000", out);
            app.step("tap fcamc_add_money_finish", out);
            app.step("wait 4000", out);
            String shown = app.visibleText();
            assertTrue(shown, shown.contains("Средства перечислены в погашение кредита"));
            app.step("tap ftr_close_button", out);
            app.step("wait 3000", out);
            for (String step : open) app.step(step, out);
            if (!app.views("at_container").isEmpty()) app.step("tap at_container", out);
            app.step("tapText График платежей", out);
            app.step("wait 3000", out);
            // the 50 paid the next instalment of 210,00 BYN in part
            shown = app.visibleText();
            assertTrue(shown, shown.contains("160,00 BYN"));
        }
    }

    /** J62: Payments offers to top up the deposit, with the deposit's form. */
    @Test
    public void payDepositFromPayments() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tap action_payments",
                    "tapText Пополнение депозитов", "wait 3000");
            String shown = app.visibleText();
            assertTrue(shown, shown.contains("Пополнение депозита") && shown.contains("Онлайн-депозит"));
        }
    }
}
