/*
 * Connects the fragment's view fields to views found by ID in the inflated layout, failing on any
 * required view that is missing or of the wrong type. It also routes pay button clicks through a
 * debouncing listener to onClickPayButton. unbind reverses this by clearing every field and the
 * click listener, and it can be called only once.
 */
package by.st.priormobile.fragments.payments.onebutton;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.ProductChoosePaymentView;

import com.google.android.material.appbar.AppBarLayout;

public class OneButtonPayFragment_ViewBinding implements Unbinder {

    public OneButtonPayFragment target;

    /**
     * Held so that unbind can detach the click listener it set.
     */
    public View payButton;

    public OneButtonPayFragment_ViewBinding(final OneButtonPayFragment fragment, View source) {
        this.target = fragment;

        fragment.emptyPaymentsContainer = Utils.findRequiredViewAsType(source, R.id.emptyPaymentsContainer, "field 'emptyPaymentsContainer'", ConstraintLayout.class);
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.aobp_recycler_view, "field 'recyclerView'", RecyclerView.class);
        fragment.productChoosePaymentView = Utils.findRequiredViewAsType(source, R.id.aobc_card_choose_payment_view, "field 'productChoosePaymentView'", ProductChoosePaymentView.class);
        fragment.tvTotalSum = Utils.findRequiredViewAsType(source, R.id.aobp_total_sum, "field 'tvTotalSum'", TextView.class);
        fragment.appBarLayout = Utils.findRequiredViewAsType(source, R.id.fobp_appbar, "field 'appBarLayout'", AppBarLayout.class);
        fragment.paymentsContainer = Utils.findRequiredView(source, R.id.fobp_root_layout, "field 'paymentsContainer'");
        fragment.cardToolbar = Utils.findRequiredViewAsType(source, R.id.fobp_toolbar, "field 'cardToolbar'", Toolbar.class);
        fragment.tvCardName = Utils.findRequiredViewAsType(source, R.id.fobp_card_name_tv, "field 'tvCardName'", TextView.class);
        fragment.tvCardBalance = Utils.findRequiredViewAsType(source, R.id.aobp_total_balance, "field 'tvCardBalance'", TextView.class);

        this.payButton = Utils.findRequiredView(source, R.id.aobp_pay_button, "method 'onClickPayButton'");
        // The debouncing listener drops clicks that come right after one it has already handled,
        // so fast repeated taps start the payment at most once.
        this.payButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClickPayButton(view);
            }
        });
    }

    @Override
    public void unbind() {
        OneButtonPayFragment fragment = this.target;
        // A second call finds target already null and throws, which is what makes unbind
        // single-use.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting these to null lets the fragment's null checks on recyclerView, paymentsContainer
        // and tvTotalSum skip work once its view is gone.
        fragment.emptyPaymentsContainer = null;
        fragment.recyclerView = null;
        fragment.productChoosePaymentView = null;
        fragment.tvTotalSum = null;
        fragment.appBarLayout = null;
        fragment.paymentsContainer = null;
        fragment.cardToolbar = null;
        fragment.tvCardName = null;
        fragment.tvCardBalance = null;

        this.payButton.setOnClickListener(null);
        this.payButton = null;
    }
}
