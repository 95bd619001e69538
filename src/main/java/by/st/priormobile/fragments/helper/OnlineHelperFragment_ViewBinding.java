/*
 * Binds the view with id foh_recycler_view from the given root into the fragment's recyclerView
 * field, failing if it is absent or not a RecyclerView; unbind nulls that field.
 */
package by.st.priormobile.fragments.helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class OnlineHelperFragment_ViewBinding implements Unbinder {
  public OnlineHelperFragment target;

  public OnlineHelperFragment_ViewBinding(OnlineHelperFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.foh_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OnlineHelperFragment target = this.target;
    // A second unbind finds target already cleared and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
