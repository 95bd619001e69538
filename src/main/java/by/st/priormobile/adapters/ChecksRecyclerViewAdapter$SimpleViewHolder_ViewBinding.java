/*
 * Looks up the eight views of a check row in the inflated layout, stores them in
 * SimpleViewHolder's fields, and clears them all on unbind. The constructor sets target first, so
 * unbind can spot a repeat call by finding it null and throw.
 */
package by.st.priormobile.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.daimajia.swipe.SwipeLayout;

public class ChecksRecyclerViewAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  public ChecksRecyclerViewAdapter.SimpleViewHolder target;

  public ChecksRecyclerViewAdapter$SimpleViewHolder_ViewBinding(
      ChecksRecyclerViewAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    // Typed lookups fail with an exception naming the field when the id is missing or the view has
    // a different class.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ipsc_icon, "field 'ivIcon'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.ipsc_amount, "field 'tvAmount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.ipsc_date, "field 'tvDate'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.ipsc_details, "field 'tvDetails'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.ipsc_swipe, "field 'swipeLayout'", SwipeLayout.class);
    // These three stay plain View, so only their presence is checked, not their type.
    target.ivPay = Utils.findRequiredView(source, R.id.ipsc_pay, "field 'ivPay'");
    target.cardView = Utils.findRequiredView(source, R.id.ipsc_card_view, "field 'cardView'");
    target.vSwipe = Utils.findRequiredView(source, R.id.ipsc_icon_swipe, "field 'vSwipe'");
  }

  @Override
  public void unbind() {
    ChecksRecyclerViewAdapter.SimpleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target is what makes a second unbind hit the check above and throw.
    this.target = null;

    target.ivIcon = null;
    target.tvAmount = null;
    target.tvDate = null;
    target.tvDetails = null;
    target.swipeLayout = null;
    target.ivPay = null;
    target.cardView = null;
    target.vSwipe = null;
  }
}
