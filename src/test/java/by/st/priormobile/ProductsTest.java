package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;

import by.st.priormobile.adapters.ProductsViewPagerAdapter;
import by.st.priormobile.fragments.product.ProductListFragment;
import by.st.priormobile.fragments.product.card.CardSortFragment;
import by.welvanix.ui.result.BaseOperationResultActivity;

/** The demo user's card screen (products jobs of jobs.md), through the launcher and the bank stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProductsTest {

    private final File out = new File("target/launch");

    private AppLauncher openCard(String... then) throws Exception {
        return openProduct("Visa Gold", then);
    }

    /** Signs in as demo and opens the product with this name from the home, past its first-run hint. */
    private AppLauncher openProduct(String name, String... then) throws Exception {
        AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tapText " + name, "wait 2000", "tap at_container");
        for (String step : then) app.step(step, out);
        return app;
    }

    /** Signs in as demo and opens Меню, Мои продукты, past the list's first-run hint. */
    private AppLauncher openProductList() throws Exception {
        return AppLauncher.signedIn("demo", "Demo2026!", out, "tapText Меню", "tapText Мои продукты", "wait 2000",
                "tap at_container");
    }

    /** Signs in as the test user and opens this card from Меню, Мои продукты, past its first-run hint. */
    private AppLauncher openTestUserCard(String name) throws Exception {
        AppLauncher app = AppLauncher.signedIn("test", "Test#4321", out, "tapText Меню", "tapText Мои продукты", "wait 2000",
                "tapText " + name, "wait 2000");
        if (!app.views("at_container").isEmpty()) app.step("tap at_container", out);
        return app;
    }

    private static <T extends Fragment> T shown(AppLauncher app, Class<T> type) {
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** J20: the products list holds the cards, the deposit and the credit. */
    @Test
    public void listProducts() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openProductList();
            app.step("scroll Потребительский кредит", out);
            String shown = app.visibleText();
            assertTrue(shown, shown.contains("Belcard Virtual") && shown.contains("Онлайн-депозит") && shown.contains("Потребительский кредит"));
        }
    }

    /** J21: the card shows its balance and its actions. */
    @Test
    public void cardShowsActions() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            String shown = openCard().visibleText();
            assertTrue(shown, shown.contains("523,47") && shown.contains("Блокировка") && shown.contains("Платежи"));
        }
    }

    /** J24: a blocked card loses its payment actions and gets them back once unblocked, as the bank keeps its status. */
    @Test
    public void blockThenUnblock() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openCard("tapText Блокировка", "tapText Временно заблокировать", "wait 2000");
            String blocked = app.visibleText();
            assertTrue(blocked, blocked.contains("Карта заблокирована"));
            assertFalse(blocked, blocked.contains("Платежи"));

            app.step("tapText Блокировка", out);
            app.step("tapText Разблокировать", out);
            app.settle(2000);
            assertTrue(app.visibleText().contains("Платежи"));
        }
    }

    /** J31: a renamed card shows its new name, which the bank keeps for the next load. */
    @Test
    public void renameCard() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openCard("tap vc_setting", "tap at_container", "type vdcs_card_name Моя карта",
                    "tapText Сохранить", "wait 2000");
            assertTrue(app.visibleText().contains("Моя карта"));
        }
    }

    /** J25: the edit dialog shows the stored sum as an amount (not its bare digits), and a saved limit comes back from the bank. */
    @Test
    public void editLimit() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openCard("tapText Лимиты", "wait 2000", "tap il_edit");
            assertEquals("3000.00", ((TextView) app.view("vdle_sum")).getText().toString());
            for (String step : new String[] {"type vdle_sum 2500", "tapText Применить", "tap iconView", "wait 2000"}) app.step(step, out);
            assertTrue(app.visibleText().contains("Лимиты сохранены"));
            for (String step : new String[] {"tapText OK", "back", "tapText Лимиты", "wait 2000"}) app.step(step, out);
            assertTrue(app.visibleText().contains("2 500,00 BYN"));
        }
    }

    /** J26: an e-PIN entered twice is set; back on the card, the set action gives way to the change action. */
    @Test
    public void setEPin() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openCard("tapText Установить e-PIN", "wait 1000");
            for (int i = 0; i < 2; i++) {
                for (String key : new String[] {"One", "Three", "Five", "Eight"}) app.step("tap keyboardButton" + key, out);
            }
            app.step("tap saveButton", out);
            app.settle(2000);
            assertTrue(app.visibleText().contains("e-PIN успешно установлен"));
            app.step("tap primaryActionButton", out);
            // The launcher hands no activity result back: the result screen's goes to the e-PIN screen as Android's would.
            Activity main = app.current();
            shadowOf(main).receiveResult(new Intent(main, BaseOperationResultActivity.class), Activity.RESULT_CANCELED, null);
            app.settle(2000);
            String shown = app.visibleText();
            assertTrue(shown, shown.contains("Сменить e-PIN") && !shown.contains("Установить e-PIN"));
        }
    }

    /** J27: a card whose PIN is blocked offers the unlock; once the bank unlocks it the alert goes. */
    @Test
    public void unlockPin() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openProduct("Mastercard Standard");
            assertTrue(app.visibleText().contains("PIN-код заблокирован"));
            for (String step : new String[] {"tap unlockButton", "tapText Разблокировать", "wait 2000"}) app.step(step, out);
            assertFalse(app.visibleText().contains("PIN-код заблокирован"));
            for (String step : new String[] {"tapText Блокировка", "tapText Временно заблокировать", "wait 2000", "tapText Блокировка",
                    "tapText Разблокировать", "wait 2000"}) app.step(step, out);
            assertFalse(app.visibleText().contains("PIN-код заблокирован"));
        }
    }

    /** J28: the test user's card due for reissue opens the bank's reissue form filled with the card; sent, it leaves the form. */
    @Test
    public void reissueCard() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openTestUserCard("Visa Classic");
            for (String step : new String[] {"tapText Перевыпуск карты", "wait 2000"}) app.step(step, out);
            assertTrue(app.visibleText(), app.visibleText().contains("Карта\n4255 19** **** 5678"));
            CrmTest.fill(app, "Истекает срок действия", "Отделение № 7");
            app.step("tapText Отправить", out);
            assertFalse(app.visibleText(), app.visibleText().contains("Причина перевыпуска"));
        }
    }

    /** J29: the card's additional cards list with their own numbers, and one opens with its limits action. */
    @Test
    public void additionalCards() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openCard("tapText Дополнительные карты", "wait 2000");
            String shown = app.visibleText();
            assertTrue(shown, shown.contains("**** 7777") && shown.contains("PETR IVANOV"));
            app.step("tapText PETR IVANOV", out);
            app.settle(2000);
            assertTrue(app.visibleText().contains("Лимиты"));
        }
    }

    /** J30: the card's requisites show its account's IBAN and, as the card's account number, its replenishment number. */
    @Test
    public void requisites() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            String shown = openCard("tapText Реквизиты", "wait 2000").visibleText();
            assertTrue(shown, shown.contains("BY20ABCD30140000000000001001") && shown.contains("БИК"));
            assertTrue(shown, shown.contains("Номер счёта карты\nBY20ABCD30140000000000001001"));
        }
    }

    /** J30: a Maestro card's debt shows its credit line: what the account is below zero and this month's share of it. */
    @Test
    public void cardDebt() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openTestUserCard("Maestro Credit");
            for (String step : new String[] {"scroll Задолженность", "tapText Задолженность", "wait 2000"}) app.step(step, out);
            String shown = app.visibleText();
            assertTrue(shown, shown.contains("Задолженность\n120,00 BYN") && shown.contains("6,00 BYN"));
        }
    }

    /** J22: the virtual card shows its full number on request and sends its CVV. */
    @Test
    public void virtualCard() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tapText Belcard Virtual", "wait 2000",
                    "tap copyNumberAction");
            assertTrue(app.visibleText().contains("4255 1900 0007 4321"));
            app.step("tap getCvvAction", out);
            app.settle(1000);
            assertTrue(app.visibleText().contains("CVV отправлен в SMS"));
        }
    }

    /** J32: a card moved up in the sort screen leads the list and home's pager once saved, as the bank keeps the order. */
    @Test
    public void sortCards() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openProductList();
            app.step("tap iph_settings_icon", out);
            app.step("tap at_container", out);
            // The launcher can't drag: the move goes through the screen's own ItemTouchHelper callback.
            CardSortFragment sort = shown(app, CardSortFragment.class);
            Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
            callback.setAccessible(true);
            RecyclerView list = sort.recyclerView;
            ((ItemTouchHelper.Callback) callback.get(sort.touchHelper)).onMove(list,
                    list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(0));
            app.step("tap iconView", out);
            app.settle(2000);
            String shown = app.visibleText();
            assertTrue(shown, shown.indexOf("Mastercard Standard") < shown.indexOf("Visa Gold"));
            for (String step : new String[] {"back", "back", "wait 2000"}) app.step(step, out); // home's pager, too
            assertEquals("Mastercard Standard", ((ProductsViewPagerAdapter) ((ViewPager) app.view("imp_pager")).getAdapter()).products.get(0).getName());
            // The saved order values order the cards the bank sends after the app is reopened, too.
            for (String step : new String[] {"restart", "type loginEditText demo", "type passwordEditText Demo2026!", "tap loginButton",
                    "wait 3000", "tapText Не сохранять", "wait 3000"}) app.step(step, out);
            assertEquals("Mastercard Standard", ((ProductsViewPagerAdapter) ((ViewPager) app.view("imp_pager")).getAdapter()).products.get(0).getName());
        }
    }

    /** J33: a product hidden in the visibility screen leaves the list; the list's toolbar then leads back to it. */
    @Test
    public void hideProduct() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openProductList();
            // Nothing is hidden yet, so the list's toolbar has no visibility action: its listener opens the screen.
            new ProductListFragment.OpenVisibilityClickListener(shown(app, ProductListFragment.class)).onClick(null);
            app.settle(2000);
            for (String step : new String[] {"tapText Mastercard Standard", "tap iconView", "wait 3000"}) app.step(step, out);
            String list = app.visibleText();
            assertTrue(list, list.contains("Visa Gold") && !list.contains("Mastercard Standard"));
            app.step("tap iconView", out);
            app.settle(2000);
            assertTrue(app.visibleText().contains("Mastercard Standard"));
        }
    }
}
