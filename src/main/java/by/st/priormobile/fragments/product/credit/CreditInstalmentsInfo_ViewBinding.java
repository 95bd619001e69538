/*
 * ButterKnife binding for CreditInstalmentsInfo: the constructor looks up the recycler, progress
 * view and error text in the inflated view and assigns them to the fragment's fields, and unbind
 * clears them again.
 */
package by.st.priormobile.fragments.product.credit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CreditInstalmentsInfo_ViewBinding implements Unbinder {
	public CreditInstalmentsInfo target;

	public CreditInstalmentsInfo_ViewBinding(CreditInstalmentsInfo target, View source) {
		this.target = target;

		target.recycler = Utils.findRequiredViewAsType(source, R.id.fci_recycler_view, "field 'recycler'", RecyclerView.class);
		target.progress = Utils.findRequiredView(source, R.id.fci_progress, "field 'progress'");
		target.emptyError = Utils.findRequiredViewAsType(source, R.id.fci_error_text, "field 'emptyError'", TextView.class);
	}

	@Override
	public void unbind() {
		CreditInstalmentsInfo target = this.target;
		// A second unbind call throws, since target is already null after the first one.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recycler = null;
		target.progress = null;
		target.emptyError = null;
	}
}
