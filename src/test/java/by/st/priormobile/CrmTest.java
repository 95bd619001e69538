package by.st.priormobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Applications on products (CRM forms), their drafts, the loyalty program and the CRM materials, for the demo user. */
@RunWith(RobolectricTestRunner.class)
public class CrmTest {

    private final File out = new File("target/launch");

    private AppLauncher openMenu(String... then) throws Exception {
        AppLauncher app = AppLauncher.signedIn("demo", "Demo2026!", out, "tapText Меню");
        for (String step : then) app.step(step, out);
        return app;
    }

    /** Types the values into the open form's text fields, in order. */
    static void fill(AppLauncher app, String... values) {
        ViewGroup form = (ViewGroup) app.view("fcf_view_container");
        for (int i = 0, k = 0; i < form.getChildCount() && k < values.length; i++) {
            if (form.getChildAt(i) instanceof EditText) ((EditText) form.getChildAt(i)).setText(values[k++]);
        }
    }

    /**
     * J77: a card order saved as a draft is among the card orders of the form's grid (back returns to the form); it
     * is refused while required fields are empty, then sent: it leaves the form and is listed among the sent
     * applications.
     */
    @Test
    public void cardOrderDraftThenSent() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openMenu("tapText Заявки на продукты", "tapText Заказать карту", "tapText Заказ карты");
            assertFalse(app.visibleText(), app.visibleText().contains("(error)"));
            fill(app, "Visa Classic");
            app.step("tapText Сохранить черновик", out);
            assertTrue(app.visibleText(), app.visibleText().contains("Черновик сохранён"));
            app.step("tapText Мои заявки", out);
            assertTrue(app.visibleText(), app.visibleText().contains("Черновик"));
            app.step("back", out);

            app.step("tapText Отправить", out);
            assertTrue(app.visibleText(), app.visibleText().contains("Заполните: Валюта, Отделение получения"));
            assertTrue(app.visibleText(), app.visibleText().contains("(error) Валюта") && !app.visibleText().contains("(error) Карта"));

            ShadowDialog.getLatestDialog().dismiss();
            fill(app, "Visa Classic", "EUR", "Отделение № 7");
            assertFalse(app.visibleText(), app.visibleText().contains("(error)"));
            app.step("tapText Отправить", out);
            assertFalse(app.visibleText(), app.visibleText().contains("Сохранить черновик"));

            for (String step : new String[] {"back", "back", "tapText Заявки на продукты", "scroll Отправленные заявки",
                    "tapText Отправленные заявки"}) app.step(step, out);
            String sent = app.visibleText();
            assertEquals(sent, 2, sent.split("Отправлена", -1).length);
        }
    }

    /** J78: the drafts filter by type leaves the loan draft only; deleting it from the list removes it. */
    @Test
    public void draftFilterAndDelete() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openMenu("tapText Заявки на продукты", "tapText Черновики заявок", "tap iconView",
                    "tapText Все", "tapText Заявка на кредит", "tap iconView");
            assertTrue(app.visibleText().contains("Заявка на кредит"));
            assertFalse(app.visibleText().contains("Заказ карты"));

            app.step("tapText Заявка на кредит", out);
            app.step("tapText Удалить", out);
            app.step("tapText Удалить черновик", out);
            assertFalse(app.visibleText(), app.visibleText().contains("Заявка на кредит"));
        }
    }

    /** J78: the sent applications filter by status leaves those of that status only. */
    @Test
    public void proposalFilterByStatus() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openMenu("tapText Заявки на продукты", "scroll Отправленные заявки", "tapText Отправленные заявки", "tap iconView",
                    "tapText Статус", "tapText На рассмотрении", "tap iconView");
            assertTrue(app.visibleText(), app.visibleText().contains("Заказ карты"));
            assertFalse(app.visibleText(), app.visibleText().contains("Открытие депозита"));
        }
    }

    /** J79: a loyalty program's action opens its form with the program filled in by name; sending it returns to the actions. */
    @Test
    public void loyaltyProgramJoin() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openMenu("tapText Программа лояльности", "tapText Кэшбэк", "tapText Вступить в программу");
            assertTrue(app.visibleText(), app.visibleText().contains("Программа\nКэшбэк"));

            fill(app, "да");
            app.step("tapText Отправить", out);
            assertTrue(app.visibleText(), app.visibleText().contains("Вступить в программу"));
            assertFalse(app.visibleText().contains("Отправить"));
        }
    }

    /** J80: a node's analytical materials are listed newest first; a tapped one is saved as a PDF. */
    @Test
    public void analyticalMaterialDownloads() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openMenu("tapText Аналитические материалы", "tapText Обзоры рынков");
            String shown = app.visibleText();
            assertTrue(shown, shown.indexOf("ноябрь 2026") < shown.indexOf("октябрь 2026"));

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            app.step("tapText Обзор рынков, ноябрь 2026", out);
            File file = new File(ShadowToast.getTextOfLatestToast());
            assertEquals("Обзор_рынков,_ноябрь_2026.pdf", file.getName());
            String pdf = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
            assertTrue(pdf.startsWith("%PDF") && pdf.contains("Market review, November 2026"));
        }
    }

    /** J81: the digital documents filter for the last month leaves out the older document. */
    @Test
    public void digitalDocsFilterByPeriod() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openMenu("tapText Электронные документы");
            assertTrue(app.visibleText().contains("Договор депозита"));

            app.step("tap iconView", out);
            app.step("tapText За всё время", out);
            app.step("tapText Месяц", out);
            app.step("tap iconView", out);
            String shown = app.visibleText();
            assertTrue(shown, shown.contains("Договор текущего счёта") && shown.contains("Выписка по карте за ноябрь"));
            assertFalse(shown, shown.contains("Договор депозита"));
        }
    }
}
