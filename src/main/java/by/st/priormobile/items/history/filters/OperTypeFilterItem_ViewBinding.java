/*
 * Wires an OperTypeFilterItem to its row. The title and type-name labels go into the item's
 * fields, and a debounced click on the root layout calls onCardLayoutClicked. unbind clears those
 * fields and detaches that listener, and it fails if called a second time.
 */
package by.st.priormobile.items.history.filters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class OperTypeFilterItem_ViewBinding implements Unbinder {
  private OperTypeFilterItem target;

  /**
   * Kept only so unbind can remove the click listener from the root layout.
   */
  private View view2131297404;

  public OperTypeFilterItem_ViewBinding(final OperTypeFilterItem target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ihcfrf_title, "field 'tvTitle'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.ihcfrf_card_name, "field 'tvTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ihcf_root_layout, "method 'onCardLayoutClicked'");
    view2131297404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardLayoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OperTypeFilterItem target = this.target;
    // Throws when bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTypeName = null;

    view2131297404.setOnClickListener(null);
    view2131297404 = null;
  }
}
