/*
 * Attaches views from the inflated layout to the fields of AdditionalCardDetailsFragment, and
 * detaches them again in unbind.
 */
package by.st.priormobile.fragments.product.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.AdditionalCardView;

public class AdditionalCardDetailsFragment_ViewBinding implements Unbinder {
  public AdditionalCardDetailsFragment target;

  public AdditionalCardDetailsFragment_ViewBinding(AdditionalCardDetailsFragment target,
      View source) {
    this.target = target;

    // Optional lookups: if a view id is absent from the layout, the field is left null instead of
    // the lookup throwing.
    target.additionalCardView = Utils.findOptionalViewAsType(source, R.id.additionalCardView, "field 'additionalCardView'", AdditionalCardView.class);
    target.actionList = Utils.findOptionalViewAsType(source, R.id.actionList, "field 'actionList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdditionalCardDetailsFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment stops holding the destroyed views.
    target.additionalCardView = null;
    target.actionList = null;
  }
}
