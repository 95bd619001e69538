package by.st.priormobile;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HexFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import by.st.priormobile.ui.secure.d3s.D3SView;
import by.welvanix.products.card.funding.add.Activity3Ds;
import by.welvanix.scanner.card.BankCardScannerActivity;
import by.welvanix.scanner.card.nfc.NfcCardScannerActivity;
import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import dev.by.welvanix.d3s.DevActivity3Ds;

/**
 * Cards of other banks (J35-J37 of jobs.md): added through the issuer's 3-D Secure page (the stand-in's /acs), whose
 * pages the test fetches as the browser would, since a web view loads nothing under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {FundingCardTest.PostingWebView.class, FundingCardTest.ContactlessCard.class})
public class FundingCardTest {

    private final File out = new File("target/launch");

    /** Keeps what a web view was asked to post, which Robolectric's web view drops. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String url;
        byte[] body;

        @Implementation
        protected void postUrl(String url, byte[] body) {
            this.url = url;
            this.body = body;
        }
    }

    /**
     * A contactless Mastercard held to the phone (a stand-in for the card): answers the EMV commands a reader sends,
     * the payment directory, its application, the processing options and the record with the number and expiry.
     */
    @Implements(IsoDep.class)
    public static class ContactlessCard extends ShadowIsoDep {
        @Implementation
        protected byte[] transceive(byte[] command) {
            String c = HexFormat.of().withUpperCase().formatHex(command);
            String aid = "A0000000041010";
            String answer = c.startsWith("00A404000E") ? tlv("6F", tlv("84", "325041592E5359532E4444463031")
                    + tlv("A5", tlv("BF0C", tlv("61", tlv("4F", aid)))))
                    : c.startsWith("00A4040007" + aid) ? tlv("6F", tlv("84", aid))
                    : c.startsWith("80A8") ? tlv("77", tlv("82", "1980") + tlv("94", "08010100"))
                    : c.startsWith("00B2010C") ? tlv("70", tlv("57", "5555555555554444D3011201")) : null;
            return HexFormat.of().parseHex(answer == null ? "6A82" : answer + "9000");
        }

        private static String tlv(String tag, String value) {
            return tag + String.format("%02X", value.length() / 2) + value;
        }
    }

    /** Signs in as demo and sends a new card of another bank from Мои продукты › Добавить продукт to its 3-D Secure page. */
    private AppLauncher addCard() throws Exception {
        AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tapText Меню", "tapText Мои продукты", "wait 2000");
        if (!app.views("at_container").isEmpty()) app.step("tap at_container", out);
        for (String step : new String[] {"scroll Добавить продукт", "tapText Добавить продукт", "wait 3000",
                "tapText Добавить карту другого банка", "type cardNumberField 4111111111111111",
                "type cardDateExpireField 12/29", "type cardCvvField 123", "tap addButton", "wait 3000"}) {
            app.step(step, out);
        }
        assertTrue(app.current() instanceof Activity3Ds || app.current() instanceof DevActivity3Ds);
        return app;
    }

    /**
     * Plays the browser on the 3-D Secure page: sends what the app posted, types the code into the page's form and, if
     * the page answers with a form to the return address, hands its GET address to the app's web view as a browser
     * would; then gives the page's result back to the screen that asked for it. Returns the last page.
     */
    private String confirm(AppLauncher app, String code) throws IOException {
        Activity3Ds d3s = (Activity3Ds) app.current();
        D3SView web = d3s.getWebView();
        PostingWebView posted = Shadow.extract(web);
        String page = post(posted.url, new String(posted.body, UTF_8));
        String[] form = form(page, posted.url);
        page = post(form[0], form[1] + "&code=" + code);
        if (page.contains("name=\"PaRes\"")) {
            form = form(page, posted.url);
            Uri answer = Uri.parse(form[0] + "?" + form[1]);
            WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> answer);
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request);
            app.settle(1000);
        } else {
            app.step("back", out);
        }
        Activity main = app.current();
        // The launcher hands no activity result back: the 3-D Secure screen's goes to the screen as Android's would.
        shadowOf(main).receiveResult(new Intent(main, Activity3Ds.class), shadowOf(d3s).getResultCode(),
                shadowOf(d3s).getResultIntent());
        app.settle(3000);
        return page;
    }

    /** The action address of the page's form and its hidden fields as a query. */
    static String[] form(String page, String base) throws IOException {
        Matcher action = Pattern.compile("action=\"([^\"]*)\"").matcher(page);
        assertTrue(page, action.find());
        StringBuilder query = new StringBuilder();
        Matcher input = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(page);
        while (input.find()) {
            query.append(query.length() == 0 ? "" : "&").append(input.group(1)).append('=')
                    .append(URLEncoder.encode(input.group(2), "UTF-8"));
        }
        return new String[] {new URL(new URL(base), action.group(1)).toString(), query.toString()};
    }

    static String post(String url, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), UTF_8);
    }

    /** J35: a wrong 3-D Secure code is refused and the adding fails; tried again with the right code, the card is added. */
    @Test
    public void addCardThrough3DSecure() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = addCard();
            assertTrue(confirm(app, "000000").contains("Код не принят"));
            String shown = app.visibleText();
            assertTrue(shown, shown.contains("Не удалось добавить карту") && shown.contains("Карта •••• 1111"));
            app.step("tap amaz_repeat_button", out);
            app.step("tap addButton", out);
            app.step("wait 3000", out);
            confirm(app, "123456");
            shown = app.visibleText();
            assertTrue(shown, shown.contains("Карта добавлена") && shown.contains("Карта •••• 1111"));
        }
    }

    /** Adds the card through the right code, takes the steps from its result (then closes theirs) and opens its screen from the products. */
    private AppLauncher openAddedCard(String... first) throws Exception {
        AppLauncher app = addCard();
        confirm(app, "123456");
        for (String step : first) app.step(step, out);
        for (String step : new String[] {first.length == 0 ? "tap amaz_finish_button" : "tapText Закрыть", "wait 3000", "tapText Меню", "tapText Мои продукты",
                "wait 2000", "scroll Карта другого банка", "tapText Карта другого банка", "wait 2000"}) {
            app.step(step, out);
        }
        return app;
    }

    /**
     * J36, J37: money goes from the added card to an own card (its result's "Перевести на карту"); the card's screen shows
     * its balance in roubles and opens its checks, which list the transfer; back returns to the card.
     */
    @Test
    public void fundingCardChecks() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openAddedCard("tapText Перевести на карту", "wait 3000", "type amountEditText 10",
                    "tap ftbc_continue_transfer", "wait 3000", "tap ftc_confirm_transfer", "wait 3000");
            String shown = app.visibleText();
            assertTrue(shown, shown.contains("0,00 BYN"));
            app.step("tapText Чеки", out);
            app.step("wait 3000", out);
            shown = app.visibleText();
            assertTrue(shown, shown.contains("Чеки") && shown.contains("- 10,00 BYN") && shown.contains("4255 19** **** 1234"));
            app.step("back", out);
            shown = app.visibleText();
            assertTrue(shown, shown.contains("Удалить") && !shown.contains("- 10,00 BYN"));
        }
    }

    /** J37: confirmed, the removal takes the card off the products. */
    @Test
    public void fundingCardRemoval() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openAddedCard();
            for (String step : new String[] {"scroll Удалить", "tapText Удалить", "tapText Удалить", "wait 3000"}) {
                app.step(step, out);
            }
            String shown = app.visibleText();
            assertFalse(shown, shown.contains("Карта другого банка") || shown.contains("Unknown product"));
            assertTrue(shown, shown.contains("Visa Gold"));
        }
    }

    /** J110: with feature one on (the service screen's switch), the 3-D Secure page opens in the developer screen; step two posts it to the issuer, step four hands back a cancelled result. */
    @Test
    public void developer3DSecureScreen() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            RuntimeEnvironment.getApplication().getSharedPreferences(PriorMobileApp.SETTINGS, 0).edit().putBoolean("featureOne", true).commit();
            AppLauncher app = addCard();
            DevActivity3Ds d3s = (DevActivity3Ds) app.current();
            app.step("tap stepTwo", out);
            PostingWebView posted = Shadow.extract(d3s.webView);
            assertTrue(posted.url, posted.url.contains("/acs") && new String(posted.body, UTF_8).contains("PaReq="));
            app.step("tap stepFour", out);
            assertTrue(d3s.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(d3s).getResultCode());
        }
    }

    /**
     * J102 from J35: with NFC switched off the card reader says to switch it on; switched on, the contactless card held
     * to it fills the card field.
     */
    @Test
    public void nfcReadCardFillsNumber() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            ShadowNfcAdapter.setNfcHardwareExists(true);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
            AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tapText Меню", "tapText Мои продукты", "wait 2000");
            if (!app.views("at_container").isEmpty()) app.step("tap at_container", out);
            for (String step : new String[] {"scroll Добавить продукт", "tapText Добавить продукт", "wait 3000",
                    "tapText Добавить карту другого банка", "tap scanButton", "tapText Через NFC"}) {
                app.step(step, out);
            }
            assertEquals("Включите NFC в настройках телефона", ShadowToast.getTextOfLatestToast());
            app.step("back", out);
            shadowOf(NfcAdapter.getDefaultAdapter(app.current())).setEnabled(true);
            app.step("tap scanButton", out);
            app.step("tapText Через NFC", out);
            Activity reader = app.current();
            assertTrue(app.visibleText(), reader instanceof NfcCardScannerActivity);
            Tag card = Tag.createMockTag(new byte[] {1, 2, 3, 4}, new int[] {TagTechnology.ISO_DEP}, new Bundle[] {new Bundle()}, 0L);
            Method newIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
            newIntent.setAccessible(true);
            newIntent.invoke(reader, new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, card));
            app.settle(1000);
            app.giveResult(app.giveResult(reader));
            assertEquals("5555555555554444", ((TextView) app.view("cardNumberField")).getText().toString().replace(" ", ""));
            assertFalse(app.view("cardCvvErrorText").isShown());
        }
    }

    /** Signs demo in and opens the camera scanner of the other bank's card form, the camera allowed. */
    private AppLauncher cameraScannerOpened() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tapText Меню", "tapText Мои продукты", "wait 2000");
        if (!app.views("at_container").isEmpty()) app.step("tap at_container", out);
        for (String step : new String[] {"scroll Добавить продукт", "tapText Добавить продукт", "wait 3000",
                "tapText Добавить карту другого банка", "tap scanButton"}) {
            app.step(step, out);
        }
        // Without NFC the scan button opens the camera scanner at once; card.io finds no recognizer and answers nothing.
        assertTrue(app.visibleText(), app.current() instanceof BankCardScannerActivity);
        return app;
    }

    /** J102 from J35: a scanner that can't scan (no camera for card.io) closes with the scanning error instead of staying open. */
    @Test
    public void scannerWithoutCameraClosesWithError() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = cameraScannerOpened();
            Activity scanner = app.current();
            shadowOf(scanner).receiveResult(new Intent(scanner, CardIOActivity.class), CardIOActivity.RESULT_SCAN_NOT_AVAILABLE, null);
            app.settle(500);
            assertTrue(scanner.isFinishing());
            assertEquals(BankCardScannerActivity.RESULT_SCANNING_ERROR, shadowOf(scanner).getResultCode());
        }
    }

    /**
     * J102 from J35 by camera: card.io's recognizer is native code the JVM can't load, so the scanner is answered with
     * the card it would have read; the app's confirmation screen refuses a number edited wrong and, confirmed, fills the
     * card field.
     */
    @Test
    public void cameraScanCardFillsNumber() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = cameraScannerOpened();
            Activity scanner = app.current();
            shadowOf(scanner).receiveResult(new Intent(scanner, CardIOActivity.class), CardIOActivity.RESULT_CONFIRMATION_SUPPRESSED,
                    new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, new CreditCard("4111111111111111", 12, 2030, null, null, null)));
            app.settle(2000);
            app.step("type cardNumberEditText 4111111111111112", out);
            app.step("tap confirmButton", out);
            assertEquals(View.VISIBLE, app.view("cardNumberErrorText").getVisibility());
            app.step("type cardNumberEditText 4111111111111111", out);
            Activity confirm = app.current();
            app.step("tap confirmButton", out);
            app.giveResult(app.giveResult(confirm));
            assertEquals("4111111111111111", ((TextView) app.view("cardNumberField")).getText().toString().replace(" ", ""));
        }
    }
}
