/*
 * Finds the service list, progress view and empty-screen view of a NewPaymentFragment by id and
 * stores them in its fields. unbind sets them back to null, which NewPaymentFragment.setLoading
 * checks through progress.
 */
package by.st.priormobile.fragments.payments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class NewPaymentFragment_ViewBinding implements Unbinder {
    public NewPaymentFragment target;

    public NewPaymentFragment_ViewBinding(NewPaymentFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fpn_recycler, "field 'recyclerView'", RecyclerView.class);
        // progress and emptyScreen are kept as plain Views because the fragment only toggles their
        // visibility or finds children inside them.
        target.progress = Utils.findRequiredView(source, R.id.fpn_progress, "field 'progress'");
        target.emptyScreen = Utils.findRequiredView(source, R.id.fpn_empty_screen, "field 'emptyScreen'");
    }

    @Override
    public void unbind() {
        NewPaymentFragment target = this.target;
        // The first unbind clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progress = null;
        target.emptyScreen = null;
    }
}
