/*
 * Connects a ServiceNameFilterItem to its inflated view. The constructor looks up the title and
 * card-name text views and the root layout in the source view and assigns them to the item. Clicks
 * on the root layout are passed to the item's onCardLayoutClicked. unbind clears the same
 * references and detaches the click listener, and a second unbind throws.
 */
package by.st.priormobile.items.history.filters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ServiceNameFilterItem_ViewBinding implements Unbinder {
  public ServiceNameFilterItem target;

  public View rootLayout;

  public ServiceNameFilterItem_ViewBinding(final ServiceNameFilterItem target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ihcfrf_title, "field 'tvTitle'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.ihcfrf_card_name, "field 'tvCardName'", TextView.class);
    // If the root layout is missing, the lookup fails and uses this description to name the click
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.ihcf_root_layout, "method 'onCardLayoutClicked'");
    rootLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCardLayoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceNameFilterItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCardName = null;

    // rootLayout is kept as a field so this listener can be removed; otherwise the view would
    // still reach the cleared target through the anonymous listener.
    rootLayout.setOnClickListener(null);
    rootLayout = null;
  }
}
