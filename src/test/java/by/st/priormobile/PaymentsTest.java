package by.st.priormobile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** The payments of the signed-in user, from the Payments tab, against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PaymentsTest {

    private final File out = new File("target/launch");

    /** Signs in as demo and opens the Payments tab. */
    private AppLauncher openPayments() throws Exception {
        AppLauncher app = new AppLauncher();
        app.start();
        app.settle(3000);
        for (String step : new String[] {"type loginEditText demo", "type passwordEditText Demo2026!",
                "tap loginButton", "wait 3000", "tapText Не сохранять", "wait 3000", "tap action_payments"}) {
            app.step(step, out);
        }
        return app;
    }

    /** J54 (its first screen): the new payment lists the bank's service catalogue for the main card. */
    @Test
    public void newPaymentListsCatalogue() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openPayments();
            app.step("tapText Новый платёж", out);
            app.withText("Mobile phone");
            app.withText("Electricity");
        }
    }
}
