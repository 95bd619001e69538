/*
 * Finds the open button in a DepositOnlineOpenBtnItem row and routes its clicks to the item's
 * openDepositOnlineClick.
 */
package by.st.priormobile.items.deposit;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class DepositOnlineOpenBtnItem_ViewBinding implements Unbinder {
  public DepositOnlineOpenBtnItem target;

  /**
   * Kept only so that unbind can detach the listener from the button.
   */
  public View openButton;

  public DepositOnlineOpenBtnItem_ViewBinding(final DepositOnlineOpenBtnItem target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icod_open_btn, "method 'openDepositOnlineClick'");
    openButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDepositOnlineClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Only target is cleared, because the item has no bound view fields. Removing the listener
    // stops clicks from reaching the item after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    openButton.setOnClickListener(null);
    openButton = null;
  }
}
