/*
 * Butter Knife binding that connects the fragment's annotated view fields and its done-button
 * click to views found in an inflated layout, and later clears them. The constructor looks up each
 * required id in source, assigns the cast view to the target field, and hooks fpc_payment_done to
 * onPaymentDone through a debouncing listener. unbind nulls every field and detaches that
 * listener. The constructor needs an inflated layout, and unbind may run only once.
 */
package by.st.priormobile.fragments.payments.new_payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.MBEditText;

public class PaymentConfirmFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields; null after unbind.
     */
    public PaymentConfirmFragment target;

    /**
     * Kept so unbind can remove the click listener.
     */
    public View paymentDoneButton;

    public PaymentConfirmFragment_ViewBinding(final PaymentConfirmFragment target, View source) {
        this.target = target;

        // A missing id makes the lookup throw IllegalStateException, and the quoted description
        // names the field in that message.
        target.tvPayName = Utils.findRequiredViewAsType(source, R.id.fpc_payment_name, "field 'tvPayName'", TextView.class);
        target.tvPayAccount = Utils.findRequiredViewAsType(source, R.id.fpc_payment_account, "field 'tvPayAccount'", TextView.class);
        target.paramContainer = Utils.findRequiredViewAsType(source, R.id.fpc_params_container, "field 'paramContainer'", LinearLayout.class);
        target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.fpc_payment_amount, "field 'tvPayAmount'", TextView.class);
        // Fields declared as a plain View use findRequiredView, with no type cast.
        target.ratesContainer = Utils.findRequiredView(source, R.id.fpc_currency_rates_container, "field 'ratesContainer'");
        target.amountConverted = Utils.findRequiredViewAsType(source, R.id.fpc_amount_converted, "field 'amountConverted'", TextView.class);
        target.rate = Utils.findRequiredViewAsType(source, R.id.fpc_rate, "field 'rate'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.fpc_date, "field 'date'", TextView.class);
        target.exchangeCoursesRule = Utils.findRequiredViewAsType(source, R.id.fpc_exchange_courses_rule, "field 'exchangeCoursesRule'", TextView.class);
        target.saveToSelfPaymentsCheckBox = Utils.findRequiredViewAsType(source, R.id.fpc_inSelfPaymentsCheckBox, "field 'saveToSelfPaymentsCheckBox'", CheckBox.class);
        target.vCheckBoxContainer = Utils.findRequiredView(source, R.id.fpc_checkbox_container, "field 'vCheckBoxContainer'");
        target.divider2 = Utils.findRequiredView(source, R.id.fpc_divider2, "field 'divider2'");
        target.paymentName = Utils.findRequiredViewAsType(source, R.id.paymentName, "field 'paymentName'", MBEditText.class);
        target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
        target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
        target.infoTextContainer = Utils.findRequiredView(source, R.id.infoTextContainer, "field 'infoTextContainer'");
        target.infoTextDivider = Utils.findRequiredView(source, R.id.infoTextDivider, "field 'infoTextDivider'");

        // Here the description names the handler method instead of a field, for the same error
        // message.
        paymentDoneButton = Utils.findRequiredView(source, R.id.fpc_payment_done, "method 'onPaymentDone'");
        // The debouncing listener drops a repeated click that arrives right after the first one,
        // so a quick double tap calls onPaymentDone once.
        paymentDoneButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPaymentDone(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentConfirmFragment target = this.target;
        // A second unbind call ends here with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so the null check above catches any repeated call.
        this.target = null;

        target.tvPayName = null;
        target.tvPayAccount = null;
        target.paramContainer = null;
        target.tvPayAmount = null;
        target.ratesContainer = null;
        target.amountConverted = null;
        target.rate = null;
        target.date = null;
        target.exchangeCoursesRule = null;
        target.saveToSelfPaymentsCheckBox = null;
        target.vCheckBoxContainer = null;
        target.divider2 = null;
        target.paymentName = null;
        target.progressView = null;
        target.infoText = null;
        target.infoTextContainer = null;
        target.infoTextDivider = null;

        // Removing the listener stops the button from holding a reference to the fragment through
        // target.
        paymentDoneButton.setOnClickListener(null);
        paymentDoneButton = null;
    }
}
