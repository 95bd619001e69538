/*
 * Binds the views of a ModuleFeedEvents layout to its fields and wires one tap handler. The
 * constructor looks up each required view under the source view and casts it to the field's type.
 * It then attaches a debounced click listener to the error text view, which calls
 * onNewPaymentClicked on the target. unbind clears the target reference and every bound field,
 * detaches that listener and drops the kept view, so calling it a second time throws.
 */
package by.st.priormobile.modules;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.SegmentedControlView;

public class ModuleFeedEvents_ViewBinding implements Unbinder {
  public ModuleFeedEvents target;

  /**
   * Kept so that unbind can remove the click listener from this view after the target's fields
   * have been nulled.
   */
  public View errorTextView;

  public ModuleFeedEvents_ViewBinding(final ModuleFeedEvents target, View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.imcf_root_view, "field 'rootView'", FrameLayout.class);
    target.tvShowAll = Utils.findRequiredViewAsType(source, R.id.incf_show_all_imes, "field 'tvShowAll'", TextView.class);
    target.itemsLayout = Utils.findRequiredViewAsType(source, R.id.imcf_layout, "field 'itemsLayout'", LinearLayout.class);
    target.controlView = Utils.findRequiredViewAsType(source, R.id.imcf_segmented_control, "field 'controlView'", SegmentedControlView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    // One lookup serves both the field and the click handler, and the description names both so
    // that a missing view reports every binding that needs it.
    view = Utils.findRequiredView(source, R.id.imcf_error_text, "field 'vEmptyView' and method 'onNewPaymentClicked'");
    target.vEmptyView = Utils.castView(view, R.id.imcf_error_text, "field 'vEmptyView'", TextView.class);
    errorTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNewPaymentClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ModuleFeedEvents target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tvShowAll = null;
    target.itemsLayout = null;
    target.controlView = null;
    target.progress = null;
    target.vEmptyView = null;

    errorTextView.setOnClickListener(null);
    errorTextView = null;
  }
}
