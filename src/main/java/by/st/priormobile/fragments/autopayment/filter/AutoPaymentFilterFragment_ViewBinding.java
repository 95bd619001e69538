/*
 * Binds AutoPaymentFilterFragment's recyclerView to the faf_recycle_view view and later releases
 * it. The lookup fails if that view is missing or is not a RecyclerView. unbind clears both the
 * target and the field, so a second call throws IllegalStateException.
 */
package by.st.priormobile.fragments.autopayment.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class AutoPaymentFilterFragment_ViewBinding implements Unbinder {
    public AutoPaymentFilterFragment target;

    public AutoPaymentFilterFragment_ViewBinding(AutoPaymentFilterFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.faf_recycle_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AutoPaymentFilterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
