/*
 * Connects EripInputDialog's single container field to the inflated input layout for ButterKnife.
 * A missing id or a view that is not a LinearLayout throws. unbind clears it exactly once.
 */
package by.st.priormobile.dialogs.payments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class EripInputDialog_ViewBinding implements Unbinder {
  public EripInputDialog target;

  public EripInputDialog_ViewBinding(EripInputDialog target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.vdei_container, "field 'container'", LinearLayout.class);
  }

  /**
   * Repeated calls throw because target is cleared first.
   */
  @Override
  public void unbind() {
    EripInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
