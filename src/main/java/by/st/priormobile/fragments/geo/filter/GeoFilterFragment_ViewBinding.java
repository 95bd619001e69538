/*
 * Connects GeoFilterFragment's recyclerView field to the faf_recycle_view view inside the given
 * root, and clears it again on unbind.
 */
package by.st.priormobile.fragments.geo.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class GeoFilterFragment_ViewBinding implements Unbinder {
  public GeoFilterFragment target;

  public GeoFilterFragment_ViewBinding(GeoFilterFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the root or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.faf_recycle_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GeoFilterFragment target = this.target;
    // The target is nulled on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
