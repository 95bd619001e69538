/*
 * Binds the fragment's layout views to its fields and sends clicks on the continue button, period
 * row and currency row to nextBtnClick, choosePeriod and chooseIso. The constructor looks up each
 * view, failing if a required one is missing or of the wrong type, and keeps the three clicked
 * views so unbind can detach their listeners. unbind clears every field and listener it set and
 * may run only once per binding.
 */
package by.st.priormobile.fragments.product.deposit.open;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.ProductChoosePaymentView;

public class DepositOnlineFragment_ViewBinding implements Unbinder {
    public DepositOnlineFragment target;
    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    public View view2131296886;
    public View view2131296893;
    public View view2131296890;

    public DepositOnlineFragment_ViewBinding(final DepositOnlineFragment binding, View view) {
        this.target = binding;
        binding.cardChooserFrom = Utils.findRequiredViewAsType(view, R.id.fdo_card_chooser_from, "field 'cardChooserFrom'", ProductChoosePaymentView.class);
        binding.periodChooser = Utils.findRequiredViewAsType(view, R.id.fdo_period_chooser, "field 'periodChooser'", TextView.class);
        binding.isoChooser = Utils.findRequiredViewAsType(view, R.id.fdo_iso_chooser, "field 'isoChooser'", TextView.class);
        binding.amountText = Utils.findRequiredViewAsType(view, R.id.fdo_amount, "field 'amountText'", EditText.class);
        binding.depositAmountIcon = Utils.findRequiredViewAsType(view, R.id.fdo_deposit_amount_icon, "field 'depositAmountIcon'", ImageView.class);
        binding.vPeriodEditIcon = Utils.findRequiredView(view, R.id.fdo_period_layout_icon, "field 'vPeriodEditIcon'");
        binding.vIsoEditIcon = Utils.findRequiredView(view, R.id.fdo_iso_layout_icon, "field 'vIsoEditIcon'");
        binding.error = Utils.findRequiredViewAsType(view, R.id.fdo_error, "field 'error'", TextView.class);
        // The continue button is both a bound field and a click target, so it is found once and
        // cast for the field.
        View doneView = Utils.findRequiredView(view, R.id.fdo_continue_deposit_create, "field 'done' and method 'nextBtnClick'");
        binding.done = Utils.castView(doneView, R.id.fdo_continue_deposit_create, "field 'done'", Button.class);
        this.view2131296886 = doneView;
        // Debouncing listeners ignore rapid repeated clicks, so a quick double tap does not call
        // nextBtnClick twice in a row.
        doneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binding.nextBtnClick();
            }
        });
        View periodView = Utils.findRequiredView(view, R.id.fdo_period_layout, "method 'choosePeriod'");
        this.view2131296893 = periodView;
        periodView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binding.choosePeriod();
            }
        });
        View isoView = Utils.findRequiredView(view, R.id.fdo_iso_layout, "method 'chooseIso'");
        this.view2131296890 = isoView;
        isoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binding.chooseIso();
            }
        });
    }

    @Override
    public void unbind() {
        DepositOnlineFragment binding = this.target;
        if (binding == null) {
            // target is cleared on the first call, so a second unbind throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling these fields lets setErrorText and setErrorVisible detect that the view is gone.
        binding.cardChooserFrom = null;
        binding.periodChooser = null;
        binding.isoChooser = null;
        binding.amountText = null;
        binding.depositAmountIcon = null;
        binding.vPeriodEditIcon = null;
        binding.vIsoEditIcon = null;
        binding.error = null;
        binding.done = null;
        this.view2131296886.setOnClickListener(null);
        this.view2131296886 = null;
        this.view2131296893.setOnClickListener(null);
        this.view2131296893 = null;
        this.view2131296890.setOnClickListener(null);
        this.view2131296890 = null;
    }
}
