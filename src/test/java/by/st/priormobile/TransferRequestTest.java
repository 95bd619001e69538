package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

import app.auth.TransferRequestShareFragment;
import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.fragments.modules.ModulesListFragment;

/** Transfer requests (asking for money by a link or QR, paying one) and comments on transfers, against the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TransferRequestTest {

    private final File out = new File("target/launch");

    private static String text(AppLauncher app, String id) {
        return ((TextView) app.view(id)).getText().toString();
    }

    /** J48: demo asks for 18,60 BYN to the Belcard; the share screen shows the card, the amount and copies the link. */
    @Test
    public void requestLinkMadeForCard() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tap action_payments",
                    "tapText Переводы", "tapText Запросить перевод", "type amountEditText 18,60", "tap makeRequestButton");
            assertEquals("Перевод на карту 4255 19** **** 4321", text(app, "infoTextView"));
            app.step("tap copyLinkTextView", out);
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            assertTrue(link, link.matches("https://www\\.bank\\.example/transfer-request\\?target=tr-[0-9a-f]+&amount=18\\.60&curr=BYN"));
            // A second share screen over this one leaves it showing and copying its own request once back.
            TransferRequestShareFragment.Companion.show(((FragmentActivity) app.current()).getSupportFragmentManager(),
                    "https://www.bank.example/transfer-request?target=tr-0", "4255 19** **** 0000", null, "BYN");
            app.settle(1000);
            app.step("back", out);
            app.settle(1000);
            assertEquals("Перевод на карту 4255 19** **** 4321", text(app, "infoTextView"));
            app.step("tap copyLinkTextView", out);
            assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    /**
     * J49: with NFC on, the share screen's NFC action offers the request's link as the NDEF push message; when the
     * other phone has taken it (Robolectric's NFC adapter calls back) the user is told.
     */
    @Test
    public void requestSentOverNfc() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
            NfcAdapter adapter = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
            shadowOf(adapter).setEnabled(true);
            AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tap action_payments",
                    "tapText Переводы", "tapText Запросить перевод", "type amountEditText 12", "tap makeRequestButton");
            ((ViewGroup) app.view("amaz_options_menu")).getChildAt(0).performClick();
            app.settle(1500);
            assertEquals("Перевод на карту 4255 19** **** 4321", text(app, "infoTextView"));
            String sent = shadowOf(adapter).getNdefPushMessage().getRecords()[0].toUri().toString();
            assertTrue(sent, sent.matches("https://www\\.bank\\.example/transfer-request\\?target=tr-[0-9a-f]+&amount=12&curr=BYN"));
            shadowOf(adapter).getOnNdefPushCompleteCallback().onNdefPushComplete(null);
            app.settle(500);
            assertTrue(app.visibleText(), app.visibleText().endsWith("(toast) Запрос на перевод передан\n"));
        }
    }

    /** Signs demo in and hands home the scan of test's request link for 7 BYN, as the scanner hands it back. */
    private AppLauncher requestOpened() throws Exception {
        AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out);
        ModulesListFragment list = (ModulesListFragment) ((MainAuthZoneActivity) app.current()).getSupportFragmentManager()
                .findFragmentById(R.id.amaz_content_frame);
        Intent scan = new Intent().putExtra("recognitionResultIntentKey",
                "https://www.bank.example/transfer-request?target=tr-5e8a13f0&amount=7&curr=BYN");
        ((MainAuthZoneActivity) app.current()).onActivityResult(list.qrRequestCode, Activity.RESULT_OK, scan);
        app.settle(3000);
        return app;
    }

    /**
     * J50: demo scans test's request link (the scan result reaches home as the scanner hands it back) and pays 7 BYN
     * from the Visa Gold to the card it names.
     */
    @Test
    public void incomingRequestPaid() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = requestOpened();
            assertEquals("**** 5678", text(app, "recipientCardNumberTextView"));
            app.step("tap makeRequestButton", out);
            app.step("tap ftc_confirm_transfer", out);
            assertEquals("7,00 BYN", text(app, "ftr_transfer_amount"));
        }
    }

    /** J50: the amount demo changed in the paid request's form is kept when the confirmation is left with back. */
    @Test
    public void changedAmountKeptBackFromConfirmation() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = requestOpened();
            app.step("type amountEditText 5", out);
            app.step("tap makeRequestButton", out);
            app.step("back", out);
            app.settle(2000);
            assertTrue(text(app, "amountEditText"), text(app, "amountEditText").startsWith("5"));
        }
    }

    /** J52: demo pays its saved transfer "Павлу" from home, then adds a comment to it from the result. */
    @Test
    public void commentAddedToTransfer() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "scroll Мой телефон");
            // the fast payments strip runs sideways: after one-button pay and Мой телефон
            View strip = app.withText("Мой телефон");
            while (!(strip instanceof RecyclerView)) strip = (View) strip.getParent();
            ((RecyclerView) strip).scrollToPosition(2);
            app.settle(500);
            app.step("tapText Павлу", out);
            app.settle(2000);
            PaymentsTest.fields(app.current().getWindow().getDecorView(), new ArrayList<>()).get(0).setText("3");
            app.step("tap fpsi_Done", out);
            app.settle(3000);
            app.step("tap fpr_add_comment", out);
            app.step("type commentEditText За обед", out);
            app.step("tap addCommentButton", out);
            assertTrue(app.visibleText(), app.visibleText().endsWith("(toast) Комментарий добавлен\n"));
            app.step("tap fpr_add_comment", out);
            assertTrue(app.visibleText(), app.views("commentEditText").isEmpty());
        }
    }
}
