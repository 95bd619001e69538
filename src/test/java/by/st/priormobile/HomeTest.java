package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.activities.TeachActivity;
import by.st.priormobile.fragments.currency.CurrencyFragment;
import by.st.priormobile.fragments.modules.ModulesListFragment;
import by.st.priormobile.fragments.modules.ModulesSettingsFragment;
import by.st.priormobile.items.settings.module.ModuleSettingItem;
import by.st.priormobile.items.settings.module.ModuleSettingTitleItem;
import by.st.priormobile.modules.ModuleType;

import app.auth.IndexedItem;
import app.auth.QrCodeBuilder;
import by.welvanix.androidkit.tools.recognizer.BarcodeRecognizerActivity;
import by.welvanix.showcase.FullProductShowcaseFragment;
import by.welvanix.showcase.SpecialOfferActivity;

/** The signed-in home screen (jobs J12-J19) of the demo user, as the app joins it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {

    private final File out = new File("target/launch");

    private AppLauncher home() throws Exception {
        AppLauncher app = new AppLauncher();
        app.start();
        app.settle(3000);
        return logIn(app);
    }

    private AppLauncher logIn(AppLauncher app) throws Exception {
        for (String step : new String[] {"type loginEditText demo", "type passwordEditText Demo2026!", "tap loginButton",
                "wait 3000", "tapText Не сохранять", "wait 3000"}) {
            app.step(step, out);
        }
        assertTrue(app.current() instanceof MainAuthZoneActivity);
        return app;
    }

    private static Fragment content(AppLauncher app) {
        return ((MainAuthZoneActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.amaz_content_frame);
    }

    /** J12: the products module pages through the demo user's cards, deposits and credits. */
    @Test
    public void homeShowsProducts() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = home();
            assertTrue(content(app) instanceof ModulesListFragment);
            // 3 cards, deposits and credits, and the "add a product" page at the end.
            assertTrue(((ViewPager) app.view("imp_pager")).getAdapter().getCount() > 4);
            assertTrue(app.visibleText().contains("Visa Gold"));
            app.step("scroll Все курсы", out); // the rates module, on its online tab
            assertTrue(app.visibleText(), app.visibleText().contains("Онлайн\nКонверсия\nНБ РБ\n1 USD\n3,21\n3,25"));
        }
    }

    /**
     * J13: the finance chart adds up the products in BYN, a card account once (Visa Gold and Belcard Virtual
     * share one, as do the cards and their accounts): 1 523,47 + 210 USD at 3,215 + the deposit's 5 004,12; its
     * largest slice, the deposit, is shown under it.
     */
    @Test
    public void financeChartShowsTotalAndLargestProduct() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = home();
            app.step("scroll Мои финансы", out);
            app.settle(3000);
            PieDataSet slices = ((PieChart) app.view("imf_chart")).getData().getDataSet();
            assertEquals(3, slices.getEntryCount());
            assertEquals(7202.74f, slices.getYValueSum(), 0.01f);
            assertEquals("Онлайн-депозит", ((TextView) app.view("imf_card_name")).getText().toString());
            assertEquals("69% или 5 004,12 BYN", ((TextView) app.view("imf_card_sum")).getText().toString());
        }
    }

    /** J18: the latest operations module lists the five newest operations; its checks tab, the checks. */
    @Test
    public void feedShowsLatestOperationsAndChecks() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = home();
            app.step("scroll Все операции", out);
            app.settle(2000);
            assertEquals(5, ((ViewGroup) app.view("imcf_layout")).getChildCount());
            assertTrue(app.visibleText(), app.visibleText().contains("Зарплата"));
            app.step("tapText Чеки", out);
            app.settle(2000);
            assertTrue(app.visibleText(), app.visibleText().contains("Мобильный телефон Телефон 375291234567"));
        }
    }

    /** J14: "all offers" on the showcase opens the full showcase with the bank's offers. */
    @Test
    public void allOffersOpenFullShowcase() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = home();
            app.step("tapText Все предложения", out);
            assertTrue(app.visibleText(), content(app) instanceof FullProductShowcaseFragment);
            assertTrue(app.visibleText(), app.visibleText().contains("Кэшбэк на продукты"));
        }
    }

    /** J14: back from an offer of the full showcase with no session left (the app's process was recreated), the
     * showcase loads the offers again instead of failing. */
    @Test
    public void fullShowcaseKeptBackFromOfferWithoutSession() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = home();
            app.step("tapText Все предложения", out);
            app.step("tapText Кэшбэк на продукты", out);
            Activity offer = app.current();
            assertTrue(app.visibleText(), offer instanceof SpecialOfferActivity);
            PriorMobileApp.getInstance().setActiveSession(null);
            offer.finish();
            app.giveResult(offer);
            assertTrue(app.visibleText(), content(app) instanceof FullProductShowcaseFragment);
        }
    }

    /**
     * J15 and J19: the toolbar gear, then Settings › "Desktop", opens the home modules settings; the first
     * time, a hint overlay covers them until tapped. An inactive module moved among the active ones and
     * saved then shows on home.
     */
    @Test
    public void desktopSettingsOpenModulesSettingsWithHint() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = home();
            ((ViewGroup) app.view("amaz_options_menu")).getChildAt(1).performClick();
            app.settle(1500);
            app.step("tap at_container", out); // the settings' own first-open hint
            app.step("tapText Рабочий стол", out);
            assertTrue(app.visibleText(), app.current() instanceof TeachActivity);
            app.step("tap at_container", out);
            assertTrue(app.visibleText(), content(app) instanceof ModulesSettingsFragment);
            // a drag of the detailed products module above the inactive title, as the touch helper moves it
            List<IndexedItem> items = ((ModulesSettingsFragment) content(app)).adapter.getItems();
            int inactiveTitle = -1, productsFull = -1;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof ModuleSettingTitleItem && !((ModuleSettingTitleItem) items.get(i)).isActive()) inactiveTitle = i;
                if (items.get(i) instanceof ModuleSettingItem
                        && ((ModuleSettingItem) items.get(i)).getBean().getType() == ModuleType.PRODUCTS_FULL) productsFull = i;
            }
            items.add(inactiveTitle, items.remove(productsFull));
            TeachActivity.setTeachShown(app.current(), 9, true); // the module's own first-open hint, seen
            app.step("tap fms_modules_save", out);
            app.step("back", out);
            app.step("scroll Карты", out); // the shown module has the products without a pull
            app.step("scroll Мои кредиты", out);
            assertTrue(app.visibleText(), app.visibleText().contains("Мои депозиты"));
        }
    }

    /** J16 with J104, error path: a scanned code without text says so and stays on the home list. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = GreyYuvImage.class)
    public void emptyQrCodeIsRefused() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = home();
            ModulesListFragment list = (ModulesListFragment) content(app);
            scan(app, " ");
            assertTrue(app.visibleText(), app.visibleText().contains("QR-код не содержит данных для платежа или перевода."));
            assertEquals(list, content(app));
        }
    }

    /** J16 with J104: the toolbar's QR icon opens the camera scanner, which reads a transfer request's code and opens it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = GreyYuvImage.class)
    public void scannedQrCodeOpensTransferRequest() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = home();
            scan(app, "https://www.bank.example/transfer-request?target=tr-5e8a13f0&amount=7&curr=BYN");
            assertEquals("**** 5678", ((TextView) app.view("recipientCardNumberTextView")).getText().toString());
        }
    }

    /** Opens the toolbar's QR scanner and points its camera at a QR code of the text; the scanner's result goes back. */
    private void scan(AppLauncher app, String text) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((ViewGroup) app.view("amaz_options_menu")).getChildAt(0).performClick();
        app.settle(1500);
        Activity scanner = app.current();
        assertTrue(app.visibleText(), scanner instanceof BarcodeRecognizerActivity);
        File code = new File("target/qr-code.png");
        try (FileOutputStream png = new FileOutputStream(code)) {
            QrCodeBuilder.from(text).withSize(300, 300).bitmap().compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        app.step("camera " + code, out);
        app.giveResult(scanner);
    }

    /** J17: the launcher's "rates" shortcut (RouterActivity) leads, once signed in, to the currency rates. */
    @Test
    public void currencyShortcutOpensRatesAfterLogin() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = new AppLauncher();
            app.start();
            app.settle(3000);
            Intent shortcut = null;
            for (ShortcutInfo info : app.current().getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
                if (info.getId().equals("shortcut_currency")) shortcut = info.getIntent();
            }
            RuntimeEnvironment.getApplication().startActivity(shortcut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            app.settle(3000);
            logIn(app);
            assertTrue(app.visibleText() + content(app), content(app) instanceof CurrencyFragment);
        }
    }
}
