package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.activities.TeachActivity;
import by.st.priormobile.fragments.currency.CurrencyFragment;
import by.st.priormobile.fragments.modules.ModulesListFragment;
import by.st.priormobile.fragments.modules.ModulesSettingsFragment;
import by.welvanix.showcase.FullProductShowcaseFragment;
import by.welvanix.transfers.request.TransferRequestReceiverFragment;

/** The signed-in home screen (jobs J12, J14-J17, J19) of the demo user, as the app joins it. */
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
        }
    }

    /** J14: "all offers" on the showcase opens the full showcase with the bank's offers. */
    @Test
    public void allOffersOpenFullShowcase() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = home();
            app.step("tapText Все предложения", out);
            assertTrue(app.visibleText(), content(app) instanceof FullProductShowcaseFragment);
        }
    }

    /**
     * J15 and J19: the toolbar gear, then Settings › "Desktop", opens the home modules settings; the first
     * time, a hint overlay covers them until tapped.
     */
    @Test
    public void desktopSettingsOpenModulesSettingsWithHint() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = home();
            ((ViewGroup) app.view("amaz_options_menu")).getChildAt(1).performClick();
            app.settle(1500);
            app.step("tapText Рабочий стол", out);
            assertTrue(app.visibleText(), app.current() instanceof TeachActivity);
            app.step("tap at_container", out);
            assertTrue(app.visibleText(), content(app) instanceof ModulesSettingsFragment);
        }
    }

    /**
     * J16: a scanned transfer request link opens the transfer request screen. No camera here: the scan
     * result reaches the home list as the scanner hands it back (its request code, RESULT_OK and the text
     * under "recognitionResultIntentKey").
     */
    @Test
    public void scannedTransferRequestOpensItsScreen() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = home();
            ModulesListFragment list = (ModulesListFragment) content(app);
            Intent scan = new Intent().putExtra("recognitionResultIntentKey",
                    "https://www.prior.by/transfer?target=375291234567&amount=10.50&curr=BYN");
            ((MainAuthZoneActivity) app.current()).onActivityResult(list.qrRequestCode, Activity.RESULT_OK, scan);
            app.settle(2000);
            assertTrue(content(app) instanceof TransferRequestReceiverFragment);
        }
    }

    /** J16, error path: a code without text says so and stays on the home list. */
    @Test
    public void emptyQrCodeIsRefused() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = home();
            ModulesListFragment list = (ModulesListFragment) content(app);
            ((MainAuthZoneActivity) app.current()).onActivityResult(list.qrRequestCode, Activity.RESULT_OK, new Intent().putExtra("recognitionResultIntentKey", " "));
            app.settle(1000);
            assertTrue(app.visibleText().contains("QR-код не содержит данных"));
            assertEquals(list, content(app));
        }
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
