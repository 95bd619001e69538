package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.auth.PermissionUtils;

/** The transfers of the signed-in user, from Payments › Transfers, against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TransferTest {

    private final File out = new File("target/launch");

    /** Signs in as demo and opens the transfer kind with this text. */
    private AppLauncher openTransfer(String kind) throws Exception {
        AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tap action_payments",
                "tapText Переводы", "tapText " + kind);
        // the target cards load after a delay on the main looper
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        app.settle(2000);
        return app;
    }

    private static String text(AppLauncher app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** J44, J51: between own cards (BYN to the USD card), confirmed, with the result and the receipt. */
    @Test
    public void ownCardTransferEndsWithReceipt() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openTransfer("Между своими картами");
            app.step("type amountEditText 10", out);
            app.step("tap ftbc_continue_transfer", out);
            assertEquals("10,00 USD", text(app, "ftc_amount"));
            app.step("tap ftc_confirm_transfer", out);
            assertEquals("10,00 USD", text(app, "ftr_transfer_amount"));
            // the result is added over the confirmation, which its background covers
            assertTrue(((View) app.view("ftr_transfer_text").getParent()).getBackground() != null);
            app.step("tap ftr_receipt_button", out);
            String receipt = text(app, "fr_check");
            assertTrue(receipt, receipt.startsWith("RECEIPT No ") && receipt.contains("\nTo: 5351 04** **** 9876\n"));
            // Saving the receipt asks for the device's storage; the screen hears the system's answer and offers the file types.
            List<View> icons = app.views("iconView");
            ((View) icons.get(icons.size() - 1).getParent().getParent()).performClick();
            app.settle(1000);
            app.step("tapText Разрешить", out);
            app.current().onRequestPermissionsResult(PermissionUtils.REQUEST_STORAGE,
                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
            app.settle(1000);
            assertTrue(app.visibleText(), app.visibleText().contains("Сохранить чек"));
        }
    }

    /** J45: to another client's card by its number, with a comment; the commission is charged. */
    @Test
    public void transferByCardNumber() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openTransfer("По номеру карты");
            app.step("type ftbn_card_number 4255 1900 0003 5678", out);
            app.step("type amountEditText 5", out);
            app.step("type commentEditText Спасибо", out);
            app.step("tap ftbn_continue_transfer", out);
            assertEquals("4255 19** **** 5678", text(app, "ftc_card_number_to"));
            assertEquals("5,05 BYN", text(app, "ftc_amount_with_commission"));
            app.step("tap ftc_confirm_transfer", out);
            assertEquals("5,00 BYN", text(app, "ftr_transfer_amount"));
            assertEquals("Карта **** 5678", text(app, "ftr_transfer_text"));
        }
    }

    /** J46: to another bank's card abroad, after the bank's conditions are accepted. */
    @Test
    public void transferToForeignCard() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openTransfer("На карту другого банка за рубежом");
            app.step("type ftbfn_card_number 4111 1111 1111 1111", out);
            app.step("type ftbfn_fio IVAN PETROV", out);
            app.step("type amountEditText 5", out);
            app.step("tap ftbfn_continue_transfer", out);
            app.step("tapText Подтвердить", out);
            assertEquals("4111 11** **** 1111", text(app, "ftc_card_number_to"));
            app.step("tap ftc_confirm_transfer", out);
            assertEquals("Карта 411111******1111", text(app, "ftr_transfer_text"));
        }
    }

    /** J47: to the card with a credit line (the only instalment target), converted from BYN. */
    @Test
    public void transferToInstalmentCard() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openTransfer("На карту рассрочки");
            app.step("type amountEditText 10", out);
            app.step("tap ftti_continue_transfer", out);
            assertEquals("5351 04** **** 9876", text(app, "ftc_card_number_to"));
            assertEquals("10,00 USD", text(app, "ftc_amount_with_commission"));
            assertEquals("32,55 BYN", text(app, "ftc_amount_converted"));
            app.step("tap ftc_confirm_transfer", out);
            assertEquals("10,00 USD", text(app, "ftr_transfer_amount"));
            assertEquals("Карта **** 9876", text(app, "ftr_transfer_text"));
        }
    }

    /** J53: the bank wants the CVV of the USD card; once the right one is entered the transfer starts again. */
    @Test
    public void cvvIsAskedAndSent() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openTransfer("По номеру карты");
            app.step("tap imp_item_forward", out);
            app.step("type ftbn_card_number 4255 1900 0003 5678", out);
            app.step("type amountEditText 5", out);
            app.step("tap ftbn_continue_transfer", out);
            // a wrong CVV is refused with the bank's message, and the transfer can be started again
            app.step("type cardCvvField 999", out);
            app.step("tapText Далее", out);
            app.withText("Неверный CVV");
            app.step("tapText OK", out);
            app.step("tap ftbn_continue_transfer", out);
            app.step("type cardCvvField 321", out);
            app.step("tapText Далее", out);
            assertEquals("5351 04** **** 9876", text(app, "ftc_card_number_from"));
            // 5 BYN with its commission, and what that costs the USD card
            assertEquals("5,05 BYN", text(app, "ftc_amount_with_commission"));
            assertEquals("1,57 USD", text(app, "ftc_amount_converted"));
        }
    }
}
