package by.st.priormobile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import by.st.priormobile.fragments.payments.PaymentMainFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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

    /** The text fields of the screen, in screen order (the payment form gives them their ids in code). */
    static List<EditText> fields(View v, List<EditText> found) {
        if (v instanceof EditText) found.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) fields(((ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }

    /** J54 (its first screen): the new payment lists the bank's service catalogue for the main card. */
    @Test
    public void newPaymentListsCatalogue() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openPayments();
            app.step("tapText Новый платёж", out);
            app.withText("Мобильный телефон");
            app.withText("Электроэнергия");
        }
    }

    /** J54, J61: a service found by search is paid from the main card (not with its account empty), and the result shows the account and sum. */
    @Test
    public void searchedServicePaidToResult() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openPayments();
            app.step("tapText Новый платёж", out);
            ((SearchView) app.view("spm_action_search")).setQuery("мобил", true);
            app.settle(2000);
            app.step("tapText Мобильный телефон", out);
            app.settle(2000);
            List<EditText> form = fields(app.current().getWindow().getDecorView(), new ArrayList<>());
            app.step("tap fpsi_Done", out);
            assertEquals("Заполните поле", String.valueOf(form.get(0).getError()));
            form.get(0).setText("295555555");
            app.step("tap fpsi_Done", out);
            app.settle(2000);
            fields(app.current().getWindow().getDecorView(), new ArrayList<>()).get(0).setText("10");
            app.step("tap fpsi_Done", out);
            app.settle(2000);
            app.withText("Название платежа");
            app.step("type vmbet_text Мой телефон", out);
            app.step("tap fpc_payment_done", out);
            app.settle(3000);
            app.withText("Результат операции");
            app.withText("Мобильный телефон 295555555");
            app.withText("10,00 BYN");
            for (String step : new String[] {"tap fpr_close_screen", "wait 2000", "tapText Главная", "wait 2000", "scroll Мой телефон"}) {
                app.step(step, out);
            }
            RecyclerView fast = (RecyclerView) app.view("imf_payments_recycler");
            fast.scrollToPosition(fast.getAdapter().getItemCount() - 1);
            app.settle(500);
            app.withText("Мой телефон");
        }
    }

    /** J60, J61: a check's payment is repeated from the checks list, from its card, to the result (with no transfer notice). */
    @Test
    public void checkPaymentRepeated() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openPayments();
            app.step("tapText История", out);
            app.settle(3000);
            app.step("tapText Чеки", out);
            app.settle(3000);
            app.step("tap ipsc_pay", out);
            app.settle(3000);
            app.step("tap fcrp_pay", out);
            app.settle(3000);
            assertFalse(app.visibleText().contains("abroad"));
            app.withText("Результат операции");
            app.withText("25,00 BYN");
        }
    }

    /** J56, J61: the demo user's saved payment shows on home; paid from it with a sum (refused above the service maximum), the result shows the sum and offers the autopayment that matches it. */
    @Test
    public void savedPaymentPaidFromHome() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openPayments();
            app.step("tapText Главная", out);
            app.step("scroll Мой телефон", out);
            ((RecyclerView) app.view("imf_payments_recycler")).scrollToPosition(3);
            app.settle(500);
            app.step("tapText Телефон мамы", out);
            app.settle(2000);
            EditText sum = fields(app.current().getWindow().getDecorView(), new ArrayList<>()).get(0);
            sum.setText("99999");
            app.step("tap fpsi_Done", out);
            assertEquals("Сумма не может быть больше 500,00 BYN", String.valueOf(sum.getError()));
            sum.setText("7");
            app.step("tap fpsi_Done", out);
            app.settle(3000);
            app.withText("Результат операции");
            app.withText("7,00 BYN");
            app.withText("Новый автоплатеж");
        }
    }

    /** J57: a saved payment is renamed, then deleted, from the home module's edit screen, on the stand-in too. */
    @Test
    public void savedPaymentRenamedAndDeleted() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openPayments();
            for (String step : new String[] {"tapText Главная", "scroll Мой телефон", "tap editPaymentsImageView",
                    "tap editImageView", "tapText Переименовать", "type mb_sumFrom Мама", "tapText Сохранить", "wait 2000"}) {
                app.step(step, out);
            }
            app.withText("Мама");
            for (String step : new String[] {"tap editImageView", "tapText Удалить", "tapText ОК", "wait 2000",
                    "restart", "type loginEditText demo", "type passwordEditText Demo2026!", "tap loginButton", "wait 3000",
                    "tapText Не сохранять", "wait 3000"}) {
                app.step(step, out);
            }
            assertFalse(app.visibleText().contains("Мама"));
        }
    }

    /** J59: a saved payment is chosen on the one-button screen, given a sum, paid, and its check counts it. */
    @Test
    public void oneButtonPaysChosenPayment() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openPayments();
            for (String step : new String[] {"tapText Оплата одной кнопкой", "wait 3000", "back", "tap iobp_checkbox_ok",
                    "wait 3000", "tap iobp_image_view_edit", "type dpa_tv_amount 12", "tapText Сохранить",
                    "tap aobp_pay_button", "wait 4000"}) {
                app.step(step, out);
            }
            app.withText("Оплачено 1 из 1");
            app.withText("Чеки");
            app.withText("Мой телефон");
        }
    }

    /** J58: a scanned payment QR code opens the service's form with its account and sum, and is paid to the result. */
    @Test
    public void qrCodePaidToResult() throws Exception {
        try (BankServerProcess server = BankServerProcess.start()) {
            AppLauncher app = openPayments();
            PaymentMainFragment main = (PaymentMainFragment) ((FragmentActivity) app.current())
                    .getSupportFragmentManager().findFragmentById(R.id.amaz_content_frame);
            main.onActivityResult(main.qrRequestCode, Activity.RESULT_OK, new Intent()
                    .putExtra("recognitionResultIntentKey", "serviceId=2101|account=291234567|sum=12"));
            app.settle(3000);
            for (String step : new String[] {"tap fpsi_Done", "wait 2000", "type vmbet_text QR", "tap fpc_payment_done",
                    "wait 3000"}) {
                app.step(step, out);
            }
            app.withText("Результат операции");
            app.withText("12,00 BYN");
        }
    }
}
