package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** The payment by bank details (free payment) of the signed-in user, against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FreePaymentTest {

    private final File out = new File("target/launch");

    /**
     * J55, J61: a new payment by bank details (receiver's UNP, name, bank code, IBAN, purpose; payer's address, refused
     * while empty; amount) is confirmed and paid from the main card; its check holds the receiver's details.
     */
    @Test
    public void paidByBankDetailsToCheck() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tap action_payments",
                    "tapText Платёж по реквизитам", "wait 3000", "back", "tap iconView",
                    "type vmbet_text 190000001", "tap ffuf_Done", "wait 3000",
                    "type ffir_unp_receiver City Housing LLC", "tap ffir_bank_code_view", "wait 2000",
                    "tapText Другой банк", "type ffir_unp_receiver_account BY48AKBB30120000000000000001",
                    "type ffir_unp_receiver_purpose Rent for the month", "tap ffir_Done", "wait 3000",
                    "tap ffip_Done");
            assertEquals("Введите адрес плательщика", String.valueOf(((EditText) app.view("ffip_payer_address")).getError()));
            for (String step : new String[] {"type ffip_payer_address Minsk, Main st. 1", "tap ffip_Done", "wait 3000",
                    "type vap_sumFrom 45", "tap ffa_Done", "wait 3000"}) app.step(step, out);
            app.withText("Подтверждение платежа");
            app.step("tap ffc_Done", out);
            app.settle(3000);
            app.withText("Результат операции");
            app.withText("45,00 BYN");
            app.withText("City Housing LLC BY48AKBB30120000000000000001");
            app.step("tapText Чеки", out);
            app.settle(3000);
            String check = app.visibleText();
            assertTrue(check, check.contains("Получатель: City Housing LLC")
                    && check.contains("Счёт получателя: BY48AKBB30120000000000000001"));
        }
    }
}
