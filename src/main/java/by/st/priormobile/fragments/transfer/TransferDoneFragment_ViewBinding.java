/*
 * Binds TransferDoneFragment's four typed views and its receipt view, and wires both buttons to
 * the fragment's click methods through debouncing listeners. The receipt view is kept both on the
 * fragment and in receiptButton, so unbind can still remove its listener after setting the
 * fragment field to null.
 */
package by.st.priormobile.fragments.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

@SuppressWarnings({"FieldCanBeLocal", "unused", "WeakerAccess"})
public class TransferDoneFragment_ViewBinding implements Unbinder {

    public TransferDoneFragment target;
    // These two views are held here so that unbind can clear their listeners.
    public View receiptButton;
    public View closeButton;

    public TransferDoneFragment_ViewBinding(final TransferDoneFragment target, View source) {
        this.target = target;

        target.errorText = Utils.findRequiredViewAsType(source, R.id.ftr_error_text, "field 'errorText'", TextView.class);
        target.transferDoneText = Utils.findRequiredViewAsType(source, R.id.ftr_transfer_text, "field 'transferDoneText'", TextView.class);
        target.transferAmount = Utils.findRequiredViewAsType(source, R.id.ftr_transfer_amount, "field 'transferAmount'", TextView.class);
        target.transferIndicator = Utils.findRequiredViewAsType(source, R.id.ftr_transfer_indicator, "field 'transferIndicator'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.ftr_receipt_button, "field 'transferResultReceipt' and method 'onClickShowReceipt'");
        target.transferResultReceipt = view;
        receiptButton = view;
        // DebouncingOnClickListener ignores extra clicks that arrive in the same short window, so
        // one tap opens one receipt.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShowReceipt();
            }
        });
        // The close button has no field on the fragment; only its listener is bound.
        view = Utils.findRequiredView(source, R.id.ftr_close_button, "method 'onClickCloseScreen'");
        closeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseScreen();
            }
        });
    }

    @Override
    public void unbind() {
        TransferDoneFragment target = this.target;
        // A second call to unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorText = null;
        target.transferDoneText = null;
        target.transferAmount = null;
        target.transferIndicator = null;
        target.transferResultReceipt = null;

        // The listeners are removed so these views no longer call into the fragment.
        receiptButton.setOnClickListener(null);
        receiptButton = null;
        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
