/*
 * Binds a FreePaymentItem's title and front views by id and routes taps on the rename and delete
 * views to its click methods through debouncing listeners. Those two views are kept in fields so
 * that unbind can remove their listeners. Unbind clears every reference and may be called only
 * once.
 */
package by.st.priormobile.items.payments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class FreePaymentItem_ViewBinding implements Unbinder {
  public FreePaymentItem target;

  public View view2131297390;

  public View view2131297391;

  public FreePaymentItem_ViewBinding(final FreePaymentItem target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ifp_title, "field 'tvTitle'", TextView.class);
    target.vFront = Utils.findRequiredView(source, R.id.ifp_front_view, "field 'vFront'");
    view = Utils.findRequiredView(source, R.id.ifp_tv_delete, "method 'onClickDelete'");
    view2131297390 = view;
    // DebouncingOnClickListener merges rapid repeated taps, so a quick double tap does not send a
    // separate request for each tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.ifp_tv_rename, "method 'onClickEditName'");
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditName();
      }
    });
  }

  @Override
  public void unbind() {
    FreePaymentItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.vFront = null;

    // Removing the listeners stops taps on these views from calling into the item once the binding
    // is cleared.
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
  }
}
