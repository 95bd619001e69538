/*
 * Wires a NewDateFilterItem to its row view. It fills the item's container, title, type-name and
 * both date-label fields. Clicks on the from label, the to label and the root layout are routed to
 * onClickFrom, onClickTo and onCardLayoutClicked. The three clicked views are kept in fields so
 * unbind can detach their listeners.
 */
package by.st.priormobile.items.history.filters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class NewDateFilterItem_ViewBinding implements Unbinder {
  private NewDateFilterItem target;

  /**
   * Holds the from-date view so unbind can remove its click listener; the next two fields do the
   * same for the to-date view and the root layout.
   */
  private View view2131297398;

  private View view2131297403;

  private View view2131297401;

  public NewDateFilterItem_ViewBinding(final NewDateFilterItem target, View source) {
    this.target = target;

    View view;
    target.dateContainer = Utils.findRequiredViewAsType(source, R.id.dateContainer, "field 'dateContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ihcdfrf_title, "field 'tvTitle'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.ihcdfrf_card_name, "field 'tvCardName'", TextView.class);
    // The from view is both a bound field and a click source, so it is looked up once as a plain
    // View and then cast.
    view = Utils.findRequiredView(source, R.id.ihcdfrf_from, "field 'from' and method 'onClickFrom'");
    target.from = Utils.castView(view, R.id.ihcdfrf_from, "field 'from'", TextView.class);
    view2131297398 = view;
    // Butter Knife's DebouncingOnClickListener filters out rapid repeated clicks, so a quick
    // double tap reaches onClickFrom only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFrom();
      }
    });
    view = Utils.findRequiredView(source, R.id.ihcdfrf_to, "field 'to' and method 'onClickTo'");
    target.to = Utils.castView(view, R.id.ihcdfrf_to, "field 'to'", TextView.class);
    view2131297403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ihcdfrf_root_layout, "method 'onCardLayoutClicked'");
    view2131297401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardLayoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewDateFilterItem target = this.target;
    // A second unbind call fails here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateContainer = null;
    target.tvTitle = null;
    target.tvCardName = null;
    target.from = null;
    target.to = null;

    // Detaching the listeners stops these views from calling into the item after unbinding.
    view2131297398.setOnClickListener(null);
    view2131297398 = null;
    view2131297403.setOnClickListener(null);
    view2131297403 = null;
    view2131297401.setOnClickListener(null);
    view2131297401 = null;
  }
}
