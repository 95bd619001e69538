/*
 * Binds the icon and text views of a BottomSheetMessengerItem from a source view by id, and nulls
 * both on unbind.
 */
package by.st.priormobile.items.helper.messenger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class BottomSheetMessengerItem_ViewBinding implements Unbinder {
  public BottomSheetMessengerItem target;

  public BottomSheetMessengerItem_ViewBinding(BottomSheetMessengerItem target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.ibsm_icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.ibsm_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomSheetMessengerItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a later unbind throws instead of running twice.
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
