package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import by.welvanix.web.WebViewActivity;

/** The login screen's signed-out tabs and menu: rates, converter, contacting the bank, help topics, news, about the bank. */
@RunWith(RobolectricTestRunner.class)
public class SignedOutTest {

    private final File out = new File("target/launch");

    /** Starts the app to the login screen and runs the steps; returns the visible text. */
    private String run(AppLauncher app, String... lines) throws IOException {
        app.start();
        app.settle(3000);
        for (String line : lines) app.step(line, out);
        return app.visibleText();
    }

    @Test
    public void ratesTabShowsTheBanksRates() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = new AppLauncher();
            String text = run(app, "tap rates", "wait 3000");
            assertTrue(text, text.contains("Курсы валют") && text.contains("1 USD") && text.contains("3,25"));
            app.step("tap atm", out); // J74 signed out: the ATMs tab opens the geo screen
            app.settle(3000);
            assertTrue(app.current() instanceof by.welvanix.maps.GeoMainHostActivity);
        }
    }

    /** J72 signed out: a cash currency of the rates tab opens its rates by amount through the navigation graph. */
    @Test
    public void cashRatesByAmount() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            String text = run(new AppLauncher(), "tap rates", "wait 3000", "tapText Наличные", "wait 2000",
                    "tapText Курс зависит от суммы: до 200, 200–1000, от 1000", "wait 2000");
            assertTrue(text, text.contains("Наличные USD") && text.contains("до 200 USD") && text.contains("от 1000 USD"));
        }
    }

    @Test
    public void converterFromMenuShowsItsPages() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = new AppLauncher();
            String text = run(app, "tap menu", "wait 1000", "scroll Конвертер валют", "tapText Конвертер валют", "wait 3000");
            assertTrue(text, text.contains("Конвертер валют") && text.contains("Онлайн"));
            app.step("back", out); // J73: its pages' views go with it
            assertTrue(app.visibleText().contains("О банке"));
        }
    }

    @Test
    public void helpTabListsTheBanksNumbers() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            String text = run(new AppLauncher(), "tap help", "wait 1000", "tapText Позвонить в банк", "wait 1000");
            assertTrue(text, text.contains("+375 29 500 00 00"));
        }
    }

    @Test
    public void helpTopicsFromMenu() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            String text = run(new AppLauncher(), "tap menu", "wait 1000", "tapText Помощь", "wait 1000");
            assertTrue(text, text.contains("Вход в приложение") && text.contains("Конфиденциальные данные"));
        }
    }

    @Test
    public void helpTopicOpensInWebView() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = new AppLauncher();
            String text = run(app, "tap menu", "wait 1000", "tapText Помощь", "wait 1000", "tapText Регистрация", "wait 2000");
            assertTrue(app.current() instanceof WebViewActivity);
            assertTrue(text, text.contains("Регистрация"));
        }
    }

    /** A PDF link in a help page opens in the document viewer, its own address kept whole, instead of the link. */
    @Test
    public void pdfLinkOpensInTheViewer() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = new AppLauncher();
            run(app, "tap menu", "wait 1000", "tapText Помощь", "wait 1000", "tapText Регистрация", "wait 2000");
            WebView web = (WebView) app.view("webView");
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.bank.example/docs/tariffs.pdf?v=2&lang=ru"));
            assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fwww.bank.example%2Fdocs%2Ftariffs.pdf%3Fv%3D2%26lang%3Dru",
                    shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void newsFromMenuShowsTheBanksNews() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            String text = run(new AppLauncher(), "tap menu", "wait 1000", "tapText Новости банка", "wait 3000");
            assertTrue(text, text.contains("Новости") && text.contains("Режим работы отделений в праздничные дни"));
        }
    }

    @Test
    public void aboutBankFromMenu() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            String text = run(new AppLauncher(), "tap menu", "wait 1000", "tapText О банке", "wait 1000");
            assertTrue(text, text.contains("О банке") && !text.contains("Новости банка"));
        }
    }
}
