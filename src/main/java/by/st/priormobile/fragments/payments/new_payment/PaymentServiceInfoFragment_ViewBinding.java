/*
 * Binds the fragment's five layout views by id and forwards clicks on the Done button to
 * onClickDoneButton through a debouncing listener. unbind clears the fields again, and the
 * fragment relies on that through isViewDestroyed.
 */
package by.st.priormobile.fragments.payments.new_payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class PaymentServiceInfoFragment_ViewBinding implements Unbinder {
    private PaymentServiceInfoFragment target;

    private View doneView;

    /**
     * Each lookup fails at once if the layout lacks the id or the view has another type, naming
     * the field in the message.
     */
    public PaymentServiceInfoFragment_ViewBinding(final PaymentServiceInfoFragment target, View source) {
        this.target = target;

        View view;
        target.contentView = Utils.findRequiredViewAsType(source, R.id.fpsi_content, "field 'contentView'", ViewGroup.class);
        target.fieldsContainer = Utils.findRequiredViewAsType(source, R.id.fpsi_FieldsContainer, "field 'fieldsContainer'", LinearLayout.class);
        target.cardContainer = Utils.findRequiredViewAsType(source, R.id.fpsi_card_container, "field 'cardContainer'", LinearLayout.class);
        target.error = Utils.findRequiredViewAsType(source, R.id.fpsi_error, "field 'error'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fpsi_Done, "field 'btnDone' and method 'onClickDoneButton'");
        target.btnDone = Utils.castView(view, R.id.fpsi_Done, "field 'btnDone'", Button.class);
        // Kept so unbind can detach the click listener.
        doneView = view;
        // The debouncing listener drops rapid repeat clicks, so Done cannot start two submissions
        // from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDoneButton(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentServiceInfoFragment target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling contentView is what isViewDestroyed in the fragment detects.
        target.contentView = null;
        target.fieldsContainer = null;
        target.cardContainer = null;
        target.error = null;
        target.btnDone = null;

        doneView.setOnClickListener(null);
        doneView = null;
    }
}
