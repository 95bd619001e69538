/*
 * Binds the serviceCode input of a CheckServiceCodeDialog to its layout view when constructed, and
 * clears that reference on unbind so the dialog no longer holds the view after teardown.
 */
package by.st.priormobile.dialogs.service;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class CheckServiceCodeDialog_ViewBinding implements Unbinder {
  public CheckServiceCodeDialog target;

  public CheckServiceCodeDialog_ViewBinding(CheckServiceCodeDialog target, View source) {
    this.target = target;

    target.serviceCode = Utils.findRequiredViewAsType(source, R.id.serviceCode, "field 'serviceCode'", MaterialEditText.class);
  }

  @Override
  public void unbind() {
    CheckServiceCodeDialog target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceCode = null;
  }
}
