/*
 * Puts the header row's single TextView into SimpleHeaderViewHolder.tvHeader and releases it on
 * unbind; the constructor must run first, and unbind succeeds only once.
 */
package by.st.priormobile.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ChecksRecyclerViewAdapter$SimpleHeaderViewHolder_ViewBinding implements Unbinder {
  public ChecksRecyclerViewAdapter.SimpleHeaderViewHolder target;

  public ChecksRecyclerViewAdapter$SimpleHeaderViewHolder_ViewBinding(
      ChecksRecyclerViewAdapter.SimpleHeaderViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming tvHeader if the layout has no TextView under that id.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.ichh_header, "field 'tvHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    ChecksRecyclerViewAdapter.SimpleHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
  }
}
