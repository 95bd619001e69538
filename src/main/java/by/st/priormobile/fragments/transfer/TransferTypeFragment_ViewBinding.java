/*
 * Binds the fragment's typesRecycler to the ftt_recycler view, failing with an exception if that
 * view is absent or of another type. unbind clears the field.
 */
package by.st.priormobile.fragments.transfer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class TransferTypeFragment_ViewBinding implements Unbinder {
  public TransferTypeFragment target;

  public TransferTypeFragment_ViewBinding(TransferTypeFragment target, View source) {
    this.target = target;

    target.typesRecycler = Utils.findRequiredViewAsType(source, R.id.ftt_recycler, "field 'typesRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransferTypeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typesRecycler = null;
  }
}
