/*
 * ButterKnife binding for the UNP fragment: it binds the UNP field and a debounced Done listener
 * that calls onClickDoneButton, and unbind clears both.
 */
package by.st.priormobile.fragments.payments.free;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.MBEditText;

public class FreePaymentUNPFragment_ViewBinding implements Unbinder {
  public FreePaymentUNPFragment target;

  public View doneView;

  @UiThread
  public FreePaymentUNPFragment_ViewBinding(final FreePaymentUNPFragment target, View source) {
    this.target = target;

    View view;
    target.etUNP = Utils.findRequiredViewAsType(source, R.id.ffuf_unp_value, "field 'etUNP'", MBEditText.class);
    view = Utils.findRequiredView(source, R.id.ffuf_Done, "method 'onClickDoneButton'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDoneButton();
      }
    });
  }

  /**
   * Throws on a second call because target is cleared first; the Done listener is removed so
   * clicks no longer reach the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    FreePaymentUNPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUNP = null;

    doneView.setOnClickListener(null);
    doneView = null;
  }
}
